/*
 * Hands a freight payment to the host's pay service, looked up through ApiManager, and wraps the
 * caller's callback. When the result code is 0, a refresh event for that order id is posted on the
 * EventBus before the result is passed on. Both public entry points share one private path; the
 * Activity one passes no callback. The class is a shared singleton with no state of its own.
 */
package com.mb.order.biz.common.pay.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mb.order.biz.common.core.event.OrderListRefreshEventWithOrderId;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.util.PayFreightCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays an order's freight (or a fee of it) through the host's cashier; a paid order's row is
 * refreshed.
 */
public class PayManager {

    /**
     * Built eagerly; it has no fields, so every caller shares the same stateless instance.
     */
    private static final PayManager INSTANCE = new PayManager();

    public static PayManager get() {
        return INSTANCE;
    }

    public void payBizFreight(Context context, Fragment fragment, long orderId, long tipsAmount, int payType,
                              Map<String, String> extra, PayFreightCallback callback) {
        pay(context, orderId, tipsAmount, payType, extra, callback);
    }

    public void payBizFreight(Activity activity, long orderId, long tipsAmount, int payType, Map<String, String> extra) {
        pay(activity, orderId, tipsAmount, payType, extra, null);
    }

    private void pay(Context context, final long orderId, long tipsAmount, int payType, Map<String, String> extra,
                     final PayFreightCallback callback) {
        IMBPayServive payService = ApiManager.getImpl(IMBPayServive.class);
        // With no pay service bound, the call returns quietly: no payment starts, no event is
        // posted and the callback never runs.
        if (payService == null) {
            return;
        }
        payService.payBizFreight(context, String.valueOf(orderId), payType, tipsAmount, extra, new PayFreightCallback() {
            @Override
            public void onResult(int resultCode, String msg, Object data) {
                if (resultCode == 0) {
                    // Posted before the caller's callback, so list subscribers refresh the row
                    // even when no callback was given.
                    EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(orderId));
                }
                if (callback != null) {
                    callback.onResult(resultCode, msg, data);
                }
            }

            @Override
            public boolean dispatchResult() {
                // With no caller callback this answers false.
                return callback != null && callback.dispatchResult();
            }
        });
    }

    /**
     * The result of a pay page started by the list (logged; the list refreshes its rows itself).
     */
    public void processPayFreightResult(Activity activity, int requestCode, Intent data, int resultCode) {
        // Only logs the request and result codes; nothing else is done with the result here.
        Ymmlog.i("PayManager", "pay result " + requestCode + " " + resultCode);
    }
}
