package com.lorvonix.biz.order.impl.driver.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * A call made to the other party of an order: who answered (answerType, answerTel, answerUid) and when (dialTime, ms).
 */
public class RecordDialLogReq implements IGsonBean {

    public long cargoId;
    public long orderId;
    public int answerType;
    public String answerTel;
    public long dialTime;
    public long answerUid;
}
