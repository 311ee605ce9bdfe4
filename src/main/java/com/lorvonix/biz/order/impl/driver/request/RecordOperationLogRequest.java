package com.lorvonix.biz.order.impl.driver.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Records an operation on an order.
 */
public class RecordOperationLogRequest implements IGsonBean {
}
