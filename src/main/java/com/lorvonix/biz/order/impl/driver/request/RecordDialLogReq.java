package com.lorvonix.biz.order.impl.driver.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * A call from the order list: the order and cargo, who answers (type, phone, user) and when it
 * was dialled (ms).
 */
public class RecordDialLogReq implements IGsonBean {
    public long cargoId;
    public long orderId;
    public int answerType;
    public String answerTel;
    public long dialTime;
    public long answerUid;
}
