/*
 * Stand-in for the host's pay service. Nothing is paid here: each pay request is kept (requests():
 * orderId, cargoId, payScene or tipsAmount, and the params) and answered on the main thread as unpaid
 * (onError(CODE_UNPAID, "未支付")), unless a test's own call setPaid(true) makes it answer paid
 * (with the cashier's result data that the test's setPayResult gives, if any).
 */
package com.lorvonix.lib.mbpay_service;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvonix.lib.mbpay_service.util.PayCallback;
import com.lorvonix.lib.mbpay_service.util.PayFreightCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInMBPayService implements IMBPayServive {

    public static final int CODE_UNPAID = -1;

    private final List<Map<String, String>> requests = new ArrayList<>();
    private boolean paid;
    private Object payResult;

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The cashier's result data that a paid payBizFreight hands on. */
    public void setPayResult(Object payResult) {
        this.payResult = payResult;
    }

    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    /** A business fee: kept like the other requests and answered with resultCode 0 only when paid. */
    @Override
    public void payBizFreight(Context context, String orderId, int payType, long tipsAmount, Map<String, String> extra,
                              PayFreightCallback callback) {
        Map<String, String> request = new HashMap<>();
        if (extra != null) {
            request.putAll(extra);
        }
        request.put("orderId", orderId);
        request.put("payType", String.valueOf(payType));
        request.put("tipsAmount", String.valueOf(tipsAmount));
        synchronized (this) {
            requests.add(request);
        }
        if (callback != null) {
            callback.onResult(paid ? 0 : CODE_UNPAID, paid ? "已支付" : "未支付", paid ? payResult : null);
        }
    }

    @Override
    public void payRouter(Activity activity, Map<String, String> params, String orderId, long cargoId, int payScene,
                          PayCallback callback) {
        Map<String, String> request = new HashMap<>();
        if (params != null) {
            request.putAll(params);
        }
        request.put("orderId", orderId);
        request.put("cargoId", String.valueOf(cargoId));
        request.put("payScene", String.valueOf(payScene));
        synchronized (this) {
            requests.add(request);
        }
        final boolean answer = paid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (answer) {
                callback.onSuccess();
            } else {
                callback.onError(CODE_UNPAID, "未支付");
            }
        });
    }
}
