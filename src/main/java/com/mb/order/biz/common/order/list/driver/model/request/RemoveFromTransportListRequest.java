package com.mb.order.biz.common.order.list.driver.model.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Takes a finished order off the driver's in-transit list.
 */
public class RemoveFromTransportListRequest implements IGsonBean {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
