package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Completes an order.
 */
public class DriverCompleteOrderRequestBean implements IGsonBean {
}
