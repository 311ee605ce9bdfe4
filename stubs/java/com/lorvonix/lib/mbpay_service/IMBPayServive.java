/* Stand-in for the host's pay service; the host's stand-in is StandInMBPayService. */
package com.lorvonix.lib.mbpay_service;

import android.app.Activity;
import android.content.Context;

import com.lorvonix.lib.mbpay_service.util.PayCallback;
import com.lorvonix.lib.mbpay_service.util.PayFreightCallback;

import java.util.Map;

public interface IMBPayServive {

    /** Pays a business fee (payType) of an order, with the tip the shipper adds (tipsAmount). */
    void payBizFreight(Context context, String orderId, int payType, long tipsAmount, Map<String, String> extra,
                       PayFreightCallback callback);

    /** Opens the cashier that fits the order (cargoId, scene). */
    void payRouter(Activity activity, Map<String, String> extra, String orderId, long cargoId, int scene,
                   PayCallback callback);
}
