/* Stand-in for the host tracker's module of a page (e.g. "trade"). */
package com.lorvonix.lib.tracker.service.tracker.model;

public class TrackerModuleInfo {

    private final String moduleName;

    private TrackerModuleInfo(String moduleName) {
        this.moduleName = moduleName;
    }

    public static TrackerModuleInfo create(String moduleName) {
        return new TrackerModuleInfo(moduleName);
    }
}
