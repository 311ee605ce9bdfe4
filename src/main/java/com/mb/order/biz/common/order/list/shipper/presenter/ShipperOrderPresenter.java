/*
 * Runs the shipper's order-row actions. Online payment goes through the pay service looked up by
 * ApiManager: on success the cashier's data goes to the caller's PayCallBackJump, and any other
 * result asks the RefreshCallBack to reload. payFreight routes a pay url to a page started for a
 * result. payCash, the stock check and the trace-bubble call are POSTs, and the successes of the
 * first two reach the caller's ResultCallBack. The fragment is the owner of each enqueued call and
 * the source of its context.
 */
package com.mb.order.biz.common.order.list.shipper.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;

import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.shipper.model.response.StockCheckingResponse;
import com.mb.order.common.model.EmptyResponse;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.util.PayFreightCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.pulgin.cargo.common.biz.lib.mvp.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The shipper's order row actions: paying the freight (cashier page, online pay, cash), the stock
 * check and the trace bubble. A paid or changed order is refreshed through the RefreshCallBack.
 */
public class ShipperOrderPresenter {

    /** The cashier's pay types of the shipper's online payments. */
    private static final int PAY_TYPE_COUPON = 9;
    private static final int PAY_TYPE_ONLINE = 10;

    private final Fragment fragment;
    private final RefreshCallBack refreshCallBack;

    public interface PayCallBackJump {
        /** Paid: data is the cashier's result, item the paid order. */
        void jump(Object data, OrderListItem item);
    }

    public interface RefreshCallBack {
        void refresh();
    }

    /**
     * Without a fragment, payFreight returns at once, and the network calls get a null context and
     * a null owner. Without a refresh callback, a failed payment does nothing.
     */
    public ShipperOrderPresenter() {
        this(null, null);
    }

    public ShipperOrderPresenter(Fragment fragment, RefreshCallBack refreshCallBack) {
        this.fragment = fragment;
        this.refreshCallBack = refreshCallBack;
    }

    public void executeOnlinePayWithCoupon(OrderListItem item, Context context, PayCallBackJump jump) {
        pay(item, PAY_TYPE_COUPON, context, jump);
    }

    public void excuteOnlinePayEntranceButton(OrderListItem item, long amount, Context context, PayCallBackJump jump) {
        pay(item, PAY_TYPE_ONLINE, context, jump);
    }

    /**
     * Returns without making a call when no pay service is registered or the item is null. The
     * order id is sent as its decimal string.
     */
    private void pay(final OrderListItem item, int payType, Context context, final PayCallBackJump jump) {
        IMBPayServive payService = ApiManager.getImpl(IMBPayServive.class);
        if (payService == null || item == null) {
            return;
        }
        payService.payBizFreight(context, String.valueOf(item.orderId), payType, 0, null, new PayFreightCallback() {
            @Override
            public void onResult(int resultCode, String msg, Object data) {
                // Result code 0 counts as paid. If the code is 0 but there is no jump callback,
                // the list is refreshed instead, the same as for every other code.
                if (resultCode == 0 && jump != null) {
                    jump.jump(data, item);
                } else if (refreshCallBack != null) {
                    refreshCallBack.refresh();
                }
            }

            @Override
            public boolean dispatchResult() {
                return true;
            }
        });
    }

    /** Opens the pay page url from the list, for its result under requestCode. */
    public void payFreight(String url, int requestCode) {
        // Needs an attached fragment, because both the context for routing and
        // startActivityForResult come from it. An empty url is ignored.
        if (fragment == null || !fragment.isAdded() || TextUtils.isEmpty(url)) {
            return;
        }
        // http and https urls are wrapped by UriFactory.web; any other string, such as an app
        // scheme, is parsed as a uri and routed directly.
        Uri uri = URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url);
        Intent intent = Router.route(fragment.getContext(), uri);
        // A uri that matches no route gives no intent, so the call does nothing. The result
        // arrives in the fragment's onActivityResult under requestCode.
        if (intent != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** The freight of the order was paid in cash. */
    public void payCash(String orderId, final ResultCallBack<EmptyResponse> callBack) {
        // Only a business success reaches the caller. Failures are left to YmmBizCallback, which
        // is given the fragment's context.
        service().payCash(orderRequest(orderId)).enqueue(fragment, new YmmBizCallback<EmptyResponse>(context()) {
            @Override
            protected void onBizSuccess(EmptyResponse response) {
                if (callBack != null) {
                    callBack.onBizSuccess(response);
                }
            }
        });
    }

    /** Checks the stock of the order's goods (and makes the to-do task when due). */
    public void checkIfCreateToDoTask(String orderId, final ResultCallBack<StockCheckingResponse> callBack) {
        // The response's type and dialogData reach the caller unchanged. As with payCash, a null
        // callBack drops the success.
        service().stockChecking(orderRequest(orderId)).enqueue(fragment, new YmmBizCallback<StockCheckingResponse>(context()) {
            @Override
            protected void onBizSuccess(StockCheckingResponse response) {
                if (callBack != null) {
                    callBack.onBizSuccess(response);
                }
            }
        });
    }

    /** The trace bubble of the order was tapped (so it is not shown again). */
    public void updateOrderListTraceBubbleClick(long orderId) {
        // The anonymous silent callback adds no handling of its own, so the caller never learns
        // the outcome.
        service().traceBubbleClick(orderRequest(String.valueOf(orderId))).enqueue(fragment,
                new YmmSilentCallback<BaseResponse>() {
                });
    }

    private Context context() {
        return fragment == null ? null : fragment.getContext();
    }

    /**
     * Every request body here is a one-entry map with orderId as a string;
     * updateOrderListTraceBubbleClick converts its long id to a string first.
     */
    private static Map<String, Object> orderRequest(String orderId) {
        Map<String, Object> request = new HashMap<>();
        request.put("orderId", orderId);
        return request;
    }

    private static Service service() {
        return ServiceManager.getService(Service.class);
    }

    interface Service {
        @POST("/trade-om-app/shipper/payCash")
        Call<EmptyResponse> payCash(@Body Map<String, Object> request);

        @POST("/trade-om-app/shipper/stockChecking")
        Call<StockCheckingResponse> stockChecking(@Body Map<String, Object> request);

        @POST("/trade-om-app/shipper/traceBubbleClick")
        Call<BaseResponse> traceBubbleClick(@Body Map<String, Object> request);
    }
}
