/* Stand-in for the host's app info service; the host's stand-in is StandInAppInfoService. */
package com.lorvonix.lib.common_service;

public interface AppInfoService {

    /** 7 for the driver client, 6 for the shipper (consignor) client. */
    int getAppClientType();
}
