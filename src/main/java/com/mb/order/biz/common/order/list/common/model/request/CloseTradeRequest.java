package com.mb.order.biz.common.order.list.common.model.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Closes the trade of an order.
 */
public class CloseTradeRequest implements IGsonBean {
    public String orderId;
}
