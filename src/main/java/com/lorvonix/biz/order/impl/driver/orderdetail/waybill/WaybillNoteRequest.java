package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Notes a waybill's key point.
 */
public class WaybillNoteRequest implements IGsonBean {
}
