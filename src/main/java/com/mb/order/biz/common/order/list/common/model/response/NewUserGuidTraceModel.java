package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * The first-use guide of the trajectory entry: its text.
 */
public class NewUserGuidTraceModel implements IGsonBean, Serializable {
    public String contentText;
}
