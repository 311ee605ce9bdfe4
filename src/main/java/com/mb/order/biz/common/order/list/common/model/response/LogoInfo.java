package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * A logo on the order row.
 */
public class LogoInfo implements IGsonBean {
}
