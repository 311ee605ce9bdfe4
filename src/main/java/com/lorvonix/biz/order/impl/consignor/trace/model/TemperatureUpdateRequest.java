/*
 * Request body pairing a long order id with a warning temperature, unlike the string order ids of
 * the other requests; both are primitives, so Gson always writes both keys.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class TemperatureUpdateRequest implements IGsonBean {

    public long orderId;
    public double warnTemperature;

    public TemperatureUpdateRequest(long orderId, double warnTemperature) {
        this.orderId = orderId;
        this.warnTemperature = warnTemperature;
    }
}
