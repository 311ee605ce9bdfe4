/*
 * Coordinate payload that getDriverTraceShareResp wraps with the order id; unset fields read 0.0.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class NewShareRequestData implements IGsonBean {

    public double unloadLan;
    public double unloadLon;
    public double latestLan;
    public double latestLon;
}
