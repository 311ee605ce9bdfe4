package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * A logo of an order row: its picture and what it marks (e.g. "tytDriverOrder").
 */
public class LogoInfo implements IGsonBean, Serializable {
    public String logoUrl;
    public String type;
}
