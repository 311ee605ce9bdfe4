/*
 * Request body for the temperature chart, holding the order id as a string in a public field.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class TemperatureChartRequest implements IGsonBean {

    public String orderId;

    public TemperatureChartRequest(String orderId) {
        this.orderId = orderId;
    }
}
