/*
 * Stand-in for the host's service registry: getImpl returns what is registered for a service
 * interface. The host's own services come from their stand-ins; the plug-in registers its own
 * implementations at start.
 */
package com.lorvonix.lib.componentcore;

import java.util.HashMap;
import java.util.Map;

public class ApiManager {

    private static final Map<Class<?>, Object> IMPLS = new HashMap<>();

    public static synchronized <T> void registerImpl(Class<T> api, T impl) {
        IMPLS.put(api, impl);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getImpl(Class<T> api) {
        return (T) IMPLS.get(api);
    }
}
