package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * A loading or unloading place of the order.
 */
public class LoadInfo implements IGsonBean {
}
