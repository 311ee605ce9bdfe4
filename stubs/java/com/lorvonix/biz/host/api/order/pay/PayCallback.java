/* Stand-in for the host's deposit-pay callback: the order paid (its id), or not paid with a code and message. */
package com.lorvonix.biz.host.api.order.pay;

public interface PayCallback {

    void onSuccess(long orderId);

    void onFail(int code, String msg);
}
