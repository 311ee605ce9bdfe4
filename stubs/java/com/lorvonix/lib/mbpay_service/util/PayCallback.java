/* Stand-in for the host cashier's callback: paid, failed (code, message), or the result handed to the caller. */
package com.lorvonix.lib.mbpay_service.util;

public interface PayCallback {

    boolean onSuccess();

    void onError(int code, String message);

    boolean dispatchResult();
}
