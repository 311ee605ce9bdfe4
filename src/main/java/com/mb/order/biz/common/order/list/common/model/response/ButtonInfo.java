package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * A button of the order row.
 */
public class ButtonInfo implements IGsonBean {
}
