/*
 * Routes three pay scenes (cargo deposit, order deposit, payment) through pay() to the host
 * cashier found via ApiManager, and pay() does nothing without an activity or a cashier. On
 * cashier success, a scene with an order id re-reads the order through DriverOrderBiz's detail
 * query and reports paid only if its deposit is paid; a scene without one reports paid at once.
 * The singleton's identifier and traceFrom are read at each call, so the setters must run before
 * the pay call they should mark.
 */
package com.lorvonix.biz.order.impl.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.host.api.order.ClientParams;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.host.api.order.OrderInfo;
import com.lorvonix.biz.host.api.order.pay.PayCallback;
import com.lorvonix.biz.host.api.order.pay.PayDepositParam;
import com.lorvonix.biz.order.impl.driver.DriverOrderBiz;
import com.lorvonix.biz.order.impl.driver.orderdetail.model.OrderDetailModel;
import com.lorvonix.lib.commonbusiness.merge.request.IdRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.network.core.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * Cargo deposits, order deposits and payments through the host's cashier (IMBPayServive): builds
 * the pay request from the cargo or order info; once the host answers paid, reads the order from
 * the deposit-pay order query and reports the result, to the PayCallback when one is given,
 * otherwise as a toast. The identifier (uuid) and traceFrom of the last caller go with each pay
 * request and with the pay statistics.
 */
public class CargoPayManager {

    /** Results of the host's pay pages (order deposit, cargo deposit) that processOrderStatusQuery reads. */
    public static final int REQUEST_CODE_PAY_ORDER = 10000;
    public static final int REQUEST_CODE_PAY_CARGO = 2184;
    /**
     * A result intent without this extra reads as order id 0.
     */
    public static final String EXTRA_ORDER_ID = "orderId";

    /**
     * Scene codes handed to the cashier as payScene.
     */
    public static final int SCENE_CARGO_DEPOSIT = 1;
    public static final int SCENE_ORDER_DEPOSIT = 2;
    public static final int SCENE_PAYMENT = 3;

    /**
     * One shared instance, so identifier and traceFrom are shared by every caller and the last
     * setter wins.
     */
    private static final CargoPayManager INSTANCE = new CargoPayManager();

    /**
     * Both start empty and are copied into every pay request and every statistics log.
     */
    private String identifier = "";
    private String traceFrom = "";

    public static CargoPayManager get() {
        return INSTANCE;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setTraceFrom(String traceFrom) {
        this.traceFrom = traceFrom;
    }

    /**
     * A cargo deposit has no order, so orderId is 0: the cashier gets an empty order id and
     * success is reported without a query. With no callback, the result shows as a toast.
     */
    public void payCargoDeposit(Activity activity, IBriefCargoInfo cargoInfo, String referPage, String referFloor,
                                String referTab, String productId, int productStatus) {
        Map<String, String> params = baseParams();
        params.put("referPage", referPage);
        params.put("referFloor", referFloor);
        params.put("referTab", referTab);
        params.put("productId", productId);
        params.put("productStatus", String.valueOf(productStatus));
        pay(activity, params, 0, cargoId(cargoInfo), SCENE_CARGO_DEPOSIT, null);
    }

    /**
     * When the fragment is detached, getActivity() is null and pay() returns without doing
     * anything.
     */
    public void payCargoDeposit(Fragment fragment, IBriefCargoInfo cargoInfo, String referPage, String referFloor,
                                String referTab, String productId, int productStatus) {
        payCargoDeposit(fragment.getActivity(), cargoInfo, referPage, referFloor, referTab, productId, productStatus);
    }

    /**
     * With orderId greater than 0, success triggers the order query, and the result shows as a
     * toast because no callback is passed.
     */
    public void payOrderDeposit(Activity activity, IBriefCargoInfo cargoInfo, long orderId, String productId) {
        Map<String, String> params = baseParams();
        params.put("productId", productId);
        pay(activity, params, orderId, cargoId(cargoInfo), SCENE_ORDER_DEPOSIT, null);
    }

    public void payOrderDeposit(Fragment fragment, IBriefCargoInfo cargoInfo, long orderId, String productId) {
        payOrderDeposit(fragment.getActivity(), cargoInfo, orderId, productId);
    }

    /**
     * Put after the base params, so extras keys named identifier or traceFrom overwrite the stored
     * values for this request only.
     */
    public void startPayment(Activity activity, OrderInfo orderInfo, ClientParams clientParams) {
        if (orderInfo == null) {
            return;
        }
        Map<String, String> params = baseParams();
        if (clientParams != null && clientParams.extras != null) {
            params.putAll(clientParams.extras);
        }
        pay(activity, params, orderInfo.orderId, orderInfo.cargoId, SCENE_PAYMENT, null);
    }

    public void startPayment(Fragment fragment, OrderInfo orderInfo, ClientParams clientParams) {
        startPayment(fragment.getActivity(), orderInfo, clientParams);
    }

    /** The deposit of param's order; a context that is not an Activity pays from the activity in front. */
    public void processPayDeposit(Context context, IBriefCargoInfo cargoInfo, PayDepositParam param, PayCallback callback) {
        if (param == null) {
            return;
        }
        // A null current activity makes pay() return silently, so the callback is never called.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.getInstance().getCurrent();
        // A non-null cargoInfo's id takes precedence over param.cargoId.
        pay(activity, baseParams(), param.orderId, cargoInfo != null ? cargoInfo.getCargoId() : param.cargoId,
                SCENE_ORDER_DEPOSIT, callback);
    }

    /** A pay page's result: when it was paid, the order (extra "orderId") is read back and reported. */
    public void processOrderStatusQuery(Activity activity, int requestCode, int resultCode, Intent data, boolean isFreight) {
        // Example: requestCode 2184, RESULT_OK and an intent with orderId 55 lead to a query for
        // order 55; any other request code, a cancel or a null intent is ignored.
        if ((requestCode != REQUEST_CODE_PAY_ORDER && requestCode != REQUEST_CODE_PAY_CARGO)
                || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A missing extra gives 0, and the query still runs with id 0; with no callback, the
        // outcome is a toast.
        queryOrderStatus(activity, data.getLongExtra(EXTRA_ORDER_ID, 0), null);
    }

    /**
     * Logs any result it is given, whatever the request code; success is 1 only for RESULT_OK.
     */
    public void payResultStatistics(int requestCode, int resultCode, Intent data) {
        YmmLogger.commonLog()
                .page("cargo_pay")
                .elementId("pay_result")
                .view()
                .param("requestCode", requestCode)
                .param("success", resultCode == Activity.RESULT_OK ? 1 : 0)
                .param("orderId", data == null ? 0 : data.getLongExtra(EXTRA_ORDER_ID, 0))
                .param("identifier", identifier)
                .param("traceFrom", traceFrom)
                .enqueue();
    }

    /**
     * A new map on each call, so per-call puts never leak into later requests.
     */
    private Map<String, String> baseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("identifier", identifier);
        params.put("traceFrom", traceFrom);
        return params;
    }

    /**
     * A null cargo info is sent as cargo id 0.
     */
    private static long cargoId(IBriefCargoInfo cargoInfo) {
        return cargoInfo == null ? 0 : cargoInfo.getCargoId();
    }

    private void pay(final Activity activity, Map<String, String> params, final long orderId, long cargoId, int payScene,
                     final PayCallback callback) {
        IMBPayServive payService = ApiManager.getImpl(IMBPayServive.class);
        // Returns before any callback fires, so the caller gets no success or failure.
        if (activity == null || payService == null) {
            return;
        }
        // Only a positive orderId is sent: 123 becomes "123", while 0 or a negative value becomes
        // "".
        payService.payRouter(activity, params, orderId > 0 ? String.valueOf(orderId) : "", cargoId, payScene,
                new com.lorvonix.lib.mbpay_service.util.PayCallback() {
                    @Override
                    public boolean onSuccess() {
                        // A cargo deposit has no order yet to read back.
                        if (orderId > 0) {
                            queryOrderStatus(activity, orderId, callback);
                        } else {
                            reportPaid(activity, orderId, callback);
                        }
                        return true;
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Cashier errors are passed on with the cashier's own code and message.
                        reportFailed(activity, code, message, callback);
                    }

                    @Override
                    public boolean dispatchResult() {
                        return false;
                    }
                });
    }

    private void queryOrderStatus(final Activity activity, final long orderId, final PayCallback callback) {
        // Confirms the payment with the server instead of trusting the cashier alone.
        DriverOrderBiz.getHttpService().getOrderDetail(new IdRequest(orderId))
                .enqueue(activity, new YmmBizCallback<OrderDetailModel>() {
                    @Override
                    protected void onBizSuccess(OrderDetailModel response) {
                        // Only depositStatus 1 counts as paid; for example, status 0 reports
                        // failure with code 0 and a fixed message saying the result is still being
                        // confirmed.
                        if (response.isDepositPaid()) {
                            reportPaid(activity, orderId, callback);
                        } else {
                            reportFailed(activity, response.depositStatus, "支付结果确认中，请稍后查看订单", callback);
                        }
                    }

                    @Override
                    public void onError(Call<OrderDetailModel> call, ErrorInfo errorInfo) {
                        // Network and business errors both end here and are reported with their
                        // code and message.
                        reportFailed(activity, errorInfo.getErrorCode(), errorInfo.getMessage(), callback);
                    }
                });
    }

    /**
     * The callback receives orderId, which is 0 after a cargo deposit.
     */
    private static void reportPaid(Activity activity, long orderId, PayCallback callback) {
        if (callback != null) {
            callback.onSuccess(orderId);
        } else {
            ToastUtil.showToast(activity, "支付成功");
        }
    }

    /**
     * Without a callback, only the message is shown and the code is dropped.
     */
    private static void reportFailed(Activity activity, int code, String message, PayCallback callback) {
        if (callback != null) {
            callback.onFail(code, message);
        } else {
            ToastUtil.showToast(activity, message);
        }
    }
}
