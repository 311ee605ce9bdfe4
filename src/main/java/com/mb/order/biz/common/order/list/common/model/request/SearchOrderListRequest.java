package com.mb.order.biz.common.order.list.common.model.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Asks for a page of orders.
 */
public class SearchOrderListRequest implements IGsonBean {
}
