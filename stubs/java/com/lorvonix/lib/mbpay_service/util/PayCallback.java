/* Stand-in for the host pay service's callback: paid (onSuccess) or not (onError with code and message). */
package com.lorvonix.lib.mbpay_service.util;

public interface PayCallback {

    boolean onSuccess();

    void onError(int code, String message);

    boolean dispatchResult();
}
