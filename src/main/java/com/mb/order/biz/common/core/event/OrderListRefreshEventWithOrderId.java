package com.mb.order.biz.common.core.event;

/**
 * Asks the order lists to refresh the row of one order.
 */
public class OrderListRefreshEventWithOrderId {
    private final long orderId;

    public OrderListRefreshEventWithOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }
}
