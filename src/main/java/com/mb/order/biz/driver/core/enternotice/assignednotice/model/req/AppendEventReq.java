package com.mb.order.biz.driver.core.enternotice.assignednotice.model.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * Records an event on an order: the driver agreed (agree) to the protocol of eventType.
 */
public class AppendEventReq implements IGsonBean {

    public long orderId;
    public int eventType;
    public boolean agree;

    public AppendEventReq(long orderId, int eventType, boolean agree) {
        this.orderId = orderId;
        this.eventType = eventType;
        this.agree = agree;
    }
}
