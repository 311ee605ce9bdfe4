package com.mb.order.biz.common.order.list.common.model.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Tells the server the user closed the "answer the call" tip of an order.
 */
public class ClosedAnswerCallRemindRequest implements IGsonBean {
    public String orderId;
}
