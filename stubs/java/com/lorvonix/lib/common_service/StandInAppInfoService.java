/*
 * Stand-in for the host's app info: the client role is the system property "client", "driver"
 * (type 7, the default) or "shipper" (type 6).
 */
package com.lorvonix.lib.common_service;

public class StandInAppInfoService implements AppInfoService {

    @Override
    public int getAppClientType() {
        return "shipper".equals(System.getProperty("client", "driver")) ? 6 : 7;
    }
}
