package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * An extra tip under the order row.
 */
public class OrderListTip implements IGsonBean {
}
