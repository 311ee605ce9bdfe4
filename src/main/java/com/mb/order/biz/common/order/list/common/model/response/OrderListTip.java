package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * An extra tip under an order row: its text and colour, and the link a tap opens.
 */
public class OrderListTip implements IGsonBean, Serializable {
    public String text;
    public String textColor;
    public String url;
}
