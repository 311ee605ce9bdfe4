package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The order's map data.
 */
public class MapCorrelationInfoObj implements IGsonBean {
}
