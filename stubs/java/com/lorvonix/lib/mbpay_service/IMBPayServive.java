/* Stand-in for the host's pay service (its cashier); the host's stand-in is StandInMBPayService. */
package com.lorvonix.lib.mbpay_service;

import android.app.Activity;

import com.lorvonix.lib.mbpay_service.util.PayCallback;

import java.util.Map;

public interface IMBPayServive {

    /**
     * Opens the cashier for an order (orderId, may be empty before the order exists) or a cargo,
     * with the pay scene and the request's other fields in params; the outcome goes to callback.
     */
    void payRouter(Activity activity, Map<String, String> params, String orderId, long cargoId, int payScene,
                   PayCallback callback);
}
