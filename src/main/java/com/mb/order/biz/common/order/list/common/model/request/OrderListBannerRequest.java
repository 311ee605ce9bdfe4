package com.mb.order.biz.common.order.list.common.model.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Asks for the driver's banners of a list type, near the driver's location when known.
 */
public class OrderListBannerRequest implements IGsonBean {
    public int type;
    public String lon;
    public String lat;
}
