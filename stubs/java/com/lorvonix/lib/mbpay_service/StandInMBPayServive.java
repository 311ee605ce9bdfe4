/*
 * Stand-in for the host's pay service. There is no cashier here: every payment answers at once as
 * failed (code -1, "unpaid"), unless a test has set the code with setResultCode.
 */
package com.lorvonix.lib.mbpay_service;

import android.app.Activity;
import android.content.Context;

import com.lorvonix.lib.mbpay_service.util.PayCallback;
import com.lorvonix.lib.mbpay_service.util.PayFreightCallback;

import java.util.Map;

public class StandInMBPayServive implements IMBPayServive {

    private int resultCode = -1;

    /** The code the next payments answer with (0 = paid). */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void payBizFreight(Context context, String orderId, int payType, int scene, Map<String, String> extra,
                              PayFreightCallback callback) {
        if (callback != null) {
            callback.onResult(resultCode, resultCode == 0 ? "paid" : "unpaid", null);
        }
    }

    @Override
    public void payRouter(Activity activity, Map<String, String> extra, String orderId, long cargoId, int scene,
                          PayCallback callback) {
        if (callback == null) {
            return;
        }
        if (resultCode == 0) {
            callback.onSuccess();
        } else {
            callback.onError(resultCode, "unpaid");
        }
    }
}
