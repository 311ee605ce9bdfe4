package com.mb.order.biz.common.core.event;

/**
 * Asks the order lists to refresh the row last opened.
 */
public class OrderListRefreshEvent {

}
