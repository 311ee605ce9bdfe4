package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The action of the privacy-phone list.
 */
public class PrivacyPhoneListAction implements IGsonBean {
}
