/* Stand-in for the host's order info for a payment, passed through to the cashier. */
package com.lorvonix.biz.host.api.order;

public class OrderInfo {
}
