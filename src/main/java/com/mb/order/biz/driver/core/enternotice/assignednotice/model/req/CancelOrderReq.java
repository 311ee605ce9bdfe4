package com.mb.order.biz.driver.core.enternotice.assignednotice.model.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * Cancels an assigned order for the driver, with a cancel type and the reason.
 */
public class CancelOrderReq implements IGsonBean {

    public long orderId;
    public int cancelType;
    public String reason;

    public CancelOrderReq(long orderId, int cancelType, String reason) {
        this.orderId = orderId;
        this.cancelType = cancelType;
        this.reason = reason;
    }
}
