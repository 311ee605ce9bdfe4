package com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * Asks for the overdue-order notice; it takes no fields.
 */
public class OverDueOrderRequest implements IGsonBean {
}
