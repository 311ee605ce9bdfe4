/*
 * Reports whether the running app is the driver or the consignor client by comparing the host
 * AppInfoService client type with a fixed code; each AppMethodBeat.i/o pair brackets a method for
 * Matrix tracing.
 */
package com.lorvonix.biz.order.impl;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.componentcore.ApiManager;

public class ClientUtil {
    public static boolean isDriverClient() {
        AppMethodBeat.i(1);
        boolean isDriver = ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
        AppMethodBeat.o(1);
        return isDriver;
    }

    public static boolean isConsignorClient() {
        AppMethodBeat.i(2);
        boolean isConsignor = ApiManager.getImpl(AppInfoService.class).getAppClientType() == 6;
        AppMethodBeat.o(2);
        return isConsignor;
    }
}
