/*
 * Request body holding the order id as a string, in a public field that Gson writes directly.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class PreciseDriverTraceRequest implements IGsonBean {

    public String orderId;

    public PreciseDriverTraceRequest(String orderId) {
        this.orderId = orderId;
    }
}
