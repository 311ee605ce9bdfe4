/* Stand-in for the host tracker's marker of a page container (tabs whose pages are tracked one by one). */
package com.lorvonix.lib.tracker.service.pub;

public interface IContainer {
}
