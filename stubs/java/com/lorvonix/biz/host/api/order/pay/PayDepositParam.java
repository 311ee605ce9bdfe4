/* Stand-in for the host's deposit-pay parameters: the order to pay the deposit of, and its cargo. */
package com.lorvonix.biz.host.api.order.pay;

public class PayDepositParam {

    public long orderId;
    public long cargoId;
}
