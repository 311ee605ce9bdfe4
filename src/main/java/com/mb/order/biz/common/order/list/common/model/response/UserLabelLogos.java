package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * A label logo next to a user's name; a tap opens its link.
 */
public class UserLabelLogos implements IGsonBean, Serializable {
    public String url;
    public String schema;
}
