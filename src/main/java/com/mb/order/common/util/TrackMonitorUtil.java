package com.mb.order.common.util;

import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

/**
 * Business monitoring: each entry point reports its scenario name to the host's monitor log.
 */
public class TrackMonitorUtil {

    private static final String MODEL = "order";

    public static void monitorBusiness(String scenario) {
        YmmLogger.monitorLog().model(MODEL).scenario(scenario).info().enqueue();
    }
}
