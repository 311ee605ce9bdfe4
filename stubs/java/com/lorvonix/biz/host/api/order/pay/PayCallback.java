/* Stand-in for the host's deposit-pay callback type, passed through to the deposit pay page. */
package com.lorvonix.biz.host.api.order.pay;

public interface PayCallback {
}
