/*
 * Request body for initDriverTrace, built by getInitDriverTraceResp; showType may be null.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class DriverTraceRequest implements IGsonBean {
    public String orderId;
    public Integer showType;

    public DriverTraceRequest(String orderId, Integer showType) {
        this.orderId = orderId;
        this.showType = showType;
    }
}
