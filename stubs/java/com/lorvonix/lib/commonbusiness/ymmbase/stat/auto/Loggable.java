/* Stand-in for the host's auto-tracking marker: beans that the tracker may log. */
package com.lorvonix.lib.commonbusiness.ymmbase.stat.auto;

public interface Loggable {
}
