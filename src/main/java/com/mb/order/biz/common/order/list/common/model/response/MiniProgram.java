package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The mini program the order row opens.
 */
public class MiniProgram implements IGsonBean {
}
