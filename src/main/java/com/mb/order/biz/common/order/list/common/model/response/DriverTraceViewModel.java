package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The driver trace on the order row.
 */
public class DriverTraceViewModel implements IGsonBean {
}
