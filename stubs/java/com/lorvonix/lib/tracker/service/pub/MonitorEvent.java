/* Stand-in for the host tracker's monitor levels. */
package com.lorvonix.lib.tracker.service.pub;

public enum MonitorEvent {
    INFO, WARNING, ERROR
}
