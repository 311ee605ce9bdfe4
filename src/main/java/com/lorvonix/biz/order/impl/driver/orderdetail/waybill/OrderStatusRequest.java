package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Moves an order's waybill to its next step.
 */
public class OrderStatusRequest implements IGsonBean {
}
