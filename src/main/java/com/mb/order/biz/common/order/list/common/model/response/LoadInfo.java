package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * A place of the route: a loading (type 1) or unloading (type 2) address with its city.
 */
public class LoadInfo implements IGsonBean, Serializable {
    public int type;
    public String city;
    public String address;
}
