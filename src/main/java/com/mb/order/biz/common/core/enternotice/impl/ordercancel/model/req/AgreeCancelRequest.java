package com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * The answer to an order-cancel requisition: handleType 1 agrees, 2 refuses (with a reason).
 */
public class AgreeCancelRequest implements IGsonBean {

    public String orderIdStr;
    public long requisitionId;
    public int handleType;
    public String reason;

    public AgreeCancelRequest(String orderIdStr, long requisitionId, int handleType, String reason) {
        this.orderIdStr = orderIdStr;
        this.requisitionId = requisitionId;
        this.handleType = handleType;
        this.reason = reason;
    }
}
