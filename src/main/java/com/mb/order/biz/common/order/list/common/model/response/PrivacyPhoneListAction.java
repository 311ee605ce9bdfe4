package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * The privacy numbers of an order for the contact list page, passed on as JSON.
 */
public class PrivacyPhoneListAction implements IGsonBean, Serializable {
    public long orderId;
    public String title;
    public java.util.List<String> phones;
}
