package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The driver's clock-in on the order row.
 */
public class DriverClockInStatusViewModel implements IGsonBean {
}
