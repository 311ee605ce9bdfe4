/* Stand-in for the host's enterprise-cashier result callback: code, message and data (the order number). */
package com.lorvonix.biz.host.api.order.pay;

public interface ResultCallback {

    void onResult(int code, String msg, Object data);
}
