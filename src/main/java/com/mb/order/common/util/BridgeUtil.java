/*
 * Turns a dotted bridge name into a request map, then sends that map with its params through the
 * host's native bridge; sendBridge expects the map that getBridgeRequestMap builds.
 */
package com.mb.order.common.util;

import android.app.Activity;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls the host's native bridge. A bridge method is named "module.business.method" (or
 * "module.method").
 */
public class BridgeUtil {

    public static Map<String, Object> getBridgeRequestMap(String bridgeName) {
        Map<String, Object> request = new HashMap<>();
        // split takes a regex, so the dot is escaped; "a.b.c.d" keeps a, b and c and drops d,
        // while a name with no dot, or null, becomes the method as it is.
        String[] parts = bridgeName == null ? new String[0] : bridgeName.split("\\.");
        if (parts.length >= 3) {
            request.put("module", parts[0]);
            request.put("business", parts[1]);
            request.put("method", parts[2]);
        } else if (parts.length == 2) {
            request.put("module", parts[0]);
            request.put("method", parts[1]);
        } else {
            request.put("method", bridgeName);
        }
        return request;
    }

    /**
     * Sends request with data as its params; the answer reaches listener.
     */
    public static void sendBridge(Activity activity, Map<String, Object> request, Map<String, Object> data,
                                  OnInvokeListener listener) {
        INativeInvokeBridgeService bridge = ApiManager.getImpl(INativeInvokeBridgeService.class);
        // With no bridge or no request, the listener is never called.
        if (bridge == null || request == null) {
            return;
        }
        request.put("params", data);
        bridge.invoke(activity, request, listener);
    }
}
