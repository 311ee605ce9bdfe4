package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The new user's guide to the driver trace.
 */
public class NewUserGuidTraceModel implements IGsonBean {
}
