/* Stand-in for the host pay service's result: code 0 is paid; dispatchResult true when the caller takes over the result page. */
package com.lorvonix.lib.mbpay_service.util;

public interface PayFreightCallback {

    void onResult(int resultCode, String msg, Object data);

    boolean dispatchResult();
}
