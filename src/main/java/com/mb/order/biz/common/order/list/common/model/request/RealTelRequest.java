package com.mb.order.biz.common.order.list.common.model.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Asks for the privacy middle number to reach mobile about an order.
 */
public class RealTelRequest implements IGsonBean {
    public long orderId;
    public String mobile;

    public RealTelRequest(long orderId, String mobile) {
        this.orderId = orderId;
        this.mobile = mobile;
    }
}
