package com.mb.order.biz.common.order.list.common.utils;

import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

/**
 * Tracking of the order list's IM entries.
 */
public class LogUtil {

    /**
     * The chat entry at entrance was used for order orderId; contactType "1" chat, "2" call;
     * reason why chat was off (may be null).
     */
    public static void reportIMEntrance(String entrance, String orderId, String contactType, String reason) {
        YmmLogger.monitorLog().model("im").scenario("order_list_entrance").param("entrance", entrance)
                .param("order_id", orderId).param("contact_type", contactType).param("disable_reason", reason)
                .info().enqueue();
    }
}
