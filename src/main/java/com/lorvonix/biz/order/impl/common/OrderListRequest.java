package com.lorvonix.biz.order.impl.common;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Asks for a page of the driver's orders.
 */
public class OrderListRequest implements IGsonBean {
}
