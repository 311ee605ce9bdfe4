/* Stand-in for the host's page registry: the refer value that says a page was opened from a driver's profile. */
package com.lorvonix.lib.commonbusiness.ymmbase;

public class PageStore {

    public static String referDriver(long driverUserId) {
        return "driver_" + driverUserId;
    }
}
