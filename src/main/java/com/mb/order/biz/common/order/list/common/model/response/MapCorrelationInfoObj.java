package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * The map entry of an order row: its icon and the map link.
 */
public class MapCorrelationInfoObj implements IGsonBean, Serializable {
    public String urlSchema;
    public String imgUrl;
}
