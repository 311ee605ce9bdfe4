/*
 * Stand-in for the plug-in framework's service registry: getService gives the service registered
 * under a name, or null; the host's share service ("MbShareService") comes registered. Stand-ins
 * and tests register services with register.
 */
package com.wlqq.phantom.communication;

import com.lorvonix.biz.share.StandInShareService;

import java.util.HashMap;
import java.util.Map;

public class CommunicationServiceManager {

    private static final Map<String, IService> SERVICES = new HashMap<>();

    static {
        register("MbShareService", new StandInShareService());
    }

    public static synchronized void register(String name, IService service) {
        SERVICES.put(name, service);
    }

    public static synchronized IService getService(String name) {
        return SERVICES.get(name);
    }
}
