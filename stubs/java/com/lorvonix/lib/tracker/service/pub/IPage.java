/* Stand-in for the host tracker's page: its tracking name and the module it belongs to. */
package com.lorvonix.lib.tracker.service.pub;

import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

public interface IPage {

    String getPageAlias();

    TrackerModuleInfo getModuleInfo();
}
