/* Stand-in for the host's order info for a payment: the order and its cargo. */
package com.lorvonix.biz.host.api.order;

public class OrderInfo {

    public long orderId;
    public long cargoId;
}
