package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * The driver trace line of an order row: its text and the button text.
 */
public class DriverTraceViewModel implements IGsonBean, Serializable {
    public String driverTraceDesc;
    public String viewTraceButtonText;
}
