package com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * Asks for the order-cancel notice of a type, optionally for one order.
 */
public class OrderCancelSuccessRequest implements IGsonBean {

    public int type;
    public long orderId;

    public OrderCancelSuccessRequest(int type) {
        this.type = type;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
