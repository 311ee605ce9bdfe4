package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * What sharing the order shares.
 */
public class ShareOrderInfo implements IGsonBean {
}
