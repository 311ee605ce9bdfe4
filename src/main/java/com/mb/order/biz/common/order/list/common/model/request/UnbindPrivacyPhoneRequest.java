package com.mb.order.biz.common.order.list.common.model.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Releases the privacy number that links the user's and the shipper's phones for an order.
 */
public class UnbindPrivacyPhoneRequest implements IGsonBean {
    public long msgId;
    public String userTel;
    public String cargoTel;
    public long orderId;

    public UnbindPrivacyPhoneRequest(long msgId, String userTel, String cargoTel, long orderId) {
        this.msgId = msgId;
        this.userTel = userTel;
        this.cargoTel = cargoTel;
        this.orderId = orderId;
    }
}
