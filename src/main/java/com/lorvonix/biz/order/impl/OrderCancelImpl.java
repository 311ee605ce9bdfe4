/*
 * Turns order-cancel and related push content into screens in the host app. JSON payloads from
 * callers are parsed with Gson, or data is fetched asynchronously from OrderCancelService. The
 * result becomes either an Intent, rewritten by OrderIntentAdapter.replacePackage and started
 * through IPluginController, or a deep link opened by JumpPageUtils. overDueDialog fetches data
 * and hands it to orderCancelDialog, while shortDistanceVoice asks the native bridge to play
 * audio. No state is kept between calls, and failures inside the launch paths are caught and
 * swallowed or logged rather than thrown to the caller.
 */
package com.lorvonix.biz.order.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.remind.ShortVoiceResp;
import com.mb.order.common.util.JumpPageUtils;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.ui.PushAlertActivity;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp.PushAlertBean;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp.OrderCancelDataResp;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.ui.OrderCancelDialogActivity;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.network.OrderCancelService;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.req.OrderCancelSuccessRequest;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.req.OverDueOrderRequest;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp.OverDueOrderResp;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;

import java.util.HashMap;
import java.util.Map;

public class OrderCancelImpl {

    private static final String TAG = "OrderCancelImpl";

    public static void orderCancel49(Context context, String content) {
    }

    /**
     * Parses content as a PushAlertBean and opens PushAlertActivity with it under the
     * "pushAlertBean" extra. The activity starts only when an IPluginController implementation is
     * registered; otherwise the call does nothing. Malformed JSON or a launch failure is swallowed
     * by the catch below.
     */
    public static void showCompleteOperation(Context context, String content) {
        AppMethodBeat.i(65);
        try {
            Gson gson = new Gson();
            PushAlertBean pushAlertBean = gson.fromJson(content, PushAlertBean.class);
            Intent intent = new Intent(context, PushAlertActivity.class);
            intent.putExtra("pushAlertBean", pushAlertBean);
            if (ApiManager.getImpl(IPluginController.class) != null) {
                Intent replaceIntent = OrderIntentAdapter.replacePackage(intent);
                ApiManager.getImpl(IPluginController.class).startActivity(context, replaceIntent);
            }
        } catch (Exception ignored) {
        }
        // Placed after the try so the trace exit marker runs whether or not parsing or launching
        // threw.
        AppMethodBeat.o(65);
    }

    /**
     * Fetches cancel data with an empty request and, when the call completes, shows
     * OrderCancelDialogActivity built from resp.data; the method itself returns right after
     * enqueueing.
     */
    public static void requestOrderCancel(Context context) {
        AppMethodBeat.i(66);
        ServiceManager.getService(OrderCancelService.class)
                .getOrderCancelData(new EmptyRequest())
                .enqueue(context, new YmmBizCallback<OrderCancelDataResp>(context) {
                    @Override
                    public void onBizSuccess(OrderCancelDataResp resp) {
                        AppMethodBeat.i(58);
                        // All three checks must hold, so a null body, a failed business flag or a
                        // missing data payload each mean no dialog is shown.
                        if ((resp != null) && (resp.isSuccess()) && (resp.data != null)) {
                            try {
                                Intent intent = OrderCancelDialogActivity.buildIntent(context, OrderCancelDialogActivity.class, resp.data);
                                // buildIntent may yield null, in which case nothing is launched; a
                                // non-null intent is package-rewritten before the plugin
                                // controller starts it.
                                if (intent != null && ApiManager.getImpl(IPluginController.class) != null) {
                                    Intent replaceIntent = OrderIntentAdapter.replacePackage(intent);
                                    ApiManager.getImpl(IPluginController.class).startActivity(context, replaceIntent);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        AppMethodBeat.o(58);
                    }

                    @Override
                    public void onError(Call<OrderCancelDataResp> call, ErrorInfo errorInfo) {
                    }
                });
        AppMethodBeat.o(66);
    }

    /**
     * Same flow as requestOrderCancel, but sends the caller's type in the request and copies it
     * back onto the response.
     */
    public static void requestOrderCancelSuccess(Context context, final int type) {
        AppMethodBeat.i(67);
        ServiceManager.getService(OrderCancelService.class)
                .getOrderCancelSuccessData(new OrderCancelSuccessRequest(type))
                .enqueue(context, new YmmBizCallback<OrderCancelDataResp>(context) {
                    @Override
                    public void onBizSuccess(OrderCancelDataResp resp) {
                        AppMethodBeat.i(60);
                        if ((resp != null) && (resp.isSuccess()) && (resp.data != null)) {
                            try {
                                // The type is set on resp.data before buildIntent so the dialog
                                // receives the request kind that produced it; type is final so the
                                // anonymous callback can capture it.
                                resp.data.requestType = type;
                                Intent intent = OrderCancelDialogActivity.buildIntent(context, OrderCancelDialogActivity.class, resp.data);
                                if (intent != null && ApiManager.getImpl(IPluginController.class) != null) {
                                    Intent replaceIntent = OrderIntentAdapter.replacePackage(intent);
                                    ApiManager.getImpl(IPluginController.class).startActivity(context, replaceIntent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        AppMethodBeat.o(60);
                    }

                    @Override
                    public void onError(Call<OrderCancelDataResp> call, ErrorInfo error) {
                    }
                });
        AppMethodBeat.o(67);
    }

    /**
     * Requests overdue-order data and, on success, passes it to orderCancelDialog with
     * isHideCancel false; errors are only logged.
     */
    public static void overDueDialog(Context context) {
        AppMethodBeat.i(68);
        // This try covers only building and enqueueing the call; exceptions thrown later inside
        // the callbacks are not caught here.
        try {
            ServiceManager.getService(OrderCancelService.class)
                    .getOverDueResp(new OverDueOrderRequest())
                    .enqueue(context, new YmmBizCallback<OverDueOrderResp>(context) {
                        @Override
                        public void onBizSuccess(OverDueOrderResp resp) {
                            AppMethodBeat.i(62);
                            // orderCancelDialog does its own null check on resp and resp.data, so
                            // no guard is needed here.
                            orderCancelDialog(context, resp, false);
                            AppMethodBeat.o(62);
                        }

                        @Override
                        public void onError(Call<OverDueOrderResp> call, ErrorInfo error) {
                            AppMethodBeat.i(63);
                            if (error != null) {
                                Ymmlog.e("OrderCancelImpl", "onError() -> error.getMessage() = " + error.getMessage());
                            }
                            AppMethodBeat.o(63);
                        }
                    });
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(68);
    }

    /**
     * Opens the overdue-order popup page by routing a deep link whose "response" query parameter
     * carries the whole response serialized to JSON.
     */
    public static void orderCancelDialog(Context mContext, OverDueOrderResp resp, boolean isHideCancel) {
        AppMethodBeat.i(69);
        if (resp == null || resp.data == null) {
            // The exit marker is emitted before the early return so each i(69) stays paired with
            // an o(69).
            AppMethodBeat.o(69);
            return;
        }

        try {
            Gson gson = new Gson();
            Uri uri = Uri.parse("ymm://rn.global-business/bizpop?theme=2&pagetype=overDueOrderDialog");
            Uri.Builder builder = uri.buildUpon();
            // appendQueryParameter encodes the JSON, so its quotes and braces survive as a single
            // parameter value that the page reads back from "response".
            builder.appendQueryParameter("response", gson.toJson(resp));

            String url = builder.build().toString();
            JumpPageUtils.jumpUrl(mContext, url);
        } catch (Exception e) {
            Ymmlog.e(TAG, Log.getStackTraceString(e));
        }

        AppMethodBeat.o(69);
    }

    /**
     * Parses content as a ShortVoiceResp and, when it carries a voice URL, asks the native bridge
     * service to play that audio.
     */
    public static void shortDistanceVoice(Context context, String content) {
        AppMethodBeat.i(70);
        try {
            Gson gson = new Gson();
            ShortVoiceResp shortVoiceResp = gson.fromJson(content, ShortVoiceResp.class);

            // A null parse result, as Gson gives for null or empty content, or an empty voiceUrl
            // ends the call with nothing played.
            if (shortVoiceResp == null || TextUtils.isEmpty(shortVoiceResp.voiceUrl)) {
                AppMethodBeat.o(70);
                return;
            }

            // The bridge call is addressed by module, business and method keys, with arguments
            // nested under "params". For voiceUrl "u" the map is {module=app, business=audio,
            // method=play, params={url=u}}.
            Map<String, Object> audioParams = new HashMap<>();
            audioParams.put("module", "app");
            audioParams.put("business", "audio");
            audioParams.put("method", "play");
            Map<String, String> params = new HashMap<>();
            params.put("url", shortVoiceResp.voiceUrl);
            audioParams.put("params", params);

            ApiManager.getImpl(INativeInvokeBridgeService.class)
                    .invoke(context, audioParams, new OnInvokeListener() {
                        @Override
                        public void onResult(boolean isSuccess, Map<String, String> result) {
                        }
                    });
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(70);
    }
}
