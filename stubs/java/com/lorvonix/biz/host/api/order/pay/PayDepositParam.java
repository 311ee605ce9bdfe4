/* Stand-in for the host's deposit-pay parameters, passed through to the deposit pay page. */
package com.lorvonix.biz.host.api.order.pay;

public class PayDepositParam {
}
