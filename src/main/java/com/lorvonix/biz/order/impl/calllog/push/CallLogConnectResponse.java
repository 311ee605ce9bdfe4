/*
 * Holds one call connect-status push event and flattens it into an untyped map, so the event can
 * be handed to callbacks.
 */
package com.lorvonix.biz.order.impl.calllog.push;

import java.util.HashMap;
import java.util.Map;

public class CallLogConnectResponse {
    /**
     * Defaults to -1, so an event parsed without an eventType is dropped by the register's
     * eventType >= 0 check.
     */
    public int eventType = -1;
    public String toUid = "";
    public String fromUid = "";
    public long cargoId;
    public int connectStatus;

    /**
     * Keys match the field names, and primitive values are autoboxed; for example, cargoId goes in
     * as a Long.
     */
    public Map toParams() {
        Map params = new HashMap();
        params.put("eventType", eventType);
        params.put("toUid", toUid);
        params.put("fromUid", fromUid);
        params.put("cargoId", cargoId);
        params.put("connectStatus", connectStatus);
        return params;
    }
}
