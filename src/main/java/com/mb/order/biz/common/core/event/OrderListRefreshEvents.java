package com.mb.order.biz.common.core.event;

/**
 * Asks the shipper's order list of an order type to reload.
 */
public class OrderListRefreshEvents {
    public final int orderType;

    public OrderListRefreshEvents(int orderType) {
        this.orderType = orderType;
    }
}
