/*
 * Request body holding the order id, as a string, when the contact-driver action is clicked.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;

public class ClickContactDriverRequest implements IGsonBean {

    public String orderId;

    public ClickContactDriverRequest(String orderId) {
        this.orderId = orderId;
    }
}
