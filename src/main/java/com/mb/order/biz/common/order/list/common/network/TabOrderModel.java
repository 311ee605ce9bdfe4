/*
 * Wraps the order-list requests of OrderService and the order phone-call flow. Each instance
 * method enqueues one request with no context and relays the result to an optional ResultCallBack:
 * success goes to onBizSuccess, failure to onError with the message and the error code as a
 * string. Some methods also forward the raw call and error, or run the base error handling first.
 * The static call helpers chain two requests. makeOrderCall fetches a number, then callInOrder
 * checks the user's status before dialing, and each step shows a progress dialog that is closed in
 * onComplete. closedAnswerCallRemind and closeTrade only build and return calls that the caller
 * must run.
 */
package com.mb.order.biz.common.order.list.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.mb.framework.MBModule;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.common.order.list.common.model.request.CloseTradeRequest;
import com.mb.order.biz.common.order.list.common.model.request.ClosedAnswerCallRemindRequest;
import com.mb.order.biz.common.order.list.common.model.request.OrderListAideBannerData;
import com.mb.order.biz.common.order.list.common.model.request.OrderListBannerRequest;
import com.mb.order.biz.common.order.list.common.model.request.OrderNumRequest;
import com.mb.order.biz.common.order.list.common.model.request.RealTelRequest;
import com.mb.order.biz.common.order.list.common.model.response.FastDealSubTabResp;
import com.mb.order.biz.common.order.list.common.model.response.MemberAssetResp;
import com.mb.order.biz.common.order.list.common.model.response.OrderCountResp;
import com.mb.order.biz.common.order.list.common.model.response.OrderFuseDialogResp;
import com.mb.order.biz.common.order.list.common.model.response.OrderListAdvertBannerData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListBannerData;
import com.mb.order.biz.common.order.list.common.model.response.RealTelResponse;
import com.mb.order.biz.common.order.list.common.model.response.UnpaidRemindBannerResp;
import com.mb.order.common.base.mvp.ResultCallBack;
import com.mb.order.common.util.GetLocationInfoUtils;
import com.mb.order.common.util.StyleUtil;
import com.mb.order.common.util.TradeLocationService;
import com.lorvonix.lib.common_service.IUserService;
import com.lorvonix.lib.commonbusiness.merge.request.UserIdRequest;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.tracker.service.tracker.MonitorTracker;

/**
 * Holds no fields, so one instance can serve any number of screens at once, and the static helpers
 * need no instance at all.
 */
public class TabOrderModel {

    /**
     * Sends the count request for the given list type. On success it forwards the counts. On
     * failure it first records a monitor event with the error message, which is the only method
     * here that does so.
     */
    public void getOrderNum(int type, final ResultCallBack<OrderCountResp> callBack) {
        // The first argument to enqueue is null here, while the call helpers below pass the
        // activity.
        OrderService.get().getOrderCount(new OrderNumRequest(type)).enqueue(null, new YmmBizCallback<OrderCountResp>() {
            @Override
            public void onBizSuccess(OrderCountResp response) {
                // A null callback is allowed: the request is still sent and its result is simply
                // dropped.
                if (callBack != null) {
                    callBack.onBizSuccess(response);
                }
            }

            @Override
            public void onError(Call<OrderCountResp> call, ErrorInfo errorInfo) {
                reportPageLoadException(errorInfo.getMessage());
                if (callBack != null) {
                    // The numeric code becomes text by string concatenation, so a code of 500
                    // reaches the caller as "500".
                    callBack.onError(errorInfo.getMessage(), errorInfo.getErrorCode() + "");
                }
            }
        });
    }

    /**
     * Fetches the unpaid-reminder banner with an empty request and forwards the result without any
     * monitoring.
     */
    public void getUnpaidRemindBanner(final ResultCallBack<UnpaidRemindBannerResp> callBack) {
        OrderService.get().getUnpaidRemindBanner(new EmptyRequest()).enqueue(null, new YmmBizCallback<UnpaidRemindBannerResp>() {
            @Override
            public void onBizSuccess(UnpaidRemindBannerResp response) {
                if (callBack != null) {
                    callBack.onBizSuccess(response);
                }
            }

            @Override
            public void onError(Call<UnpaidRemindBannerResp> call, ErrorInfo errorInfo) {
                if (callBack != null) {
                    callBack.onError(errorInfo.getMessage(), errorInfo.getErrorCode() + "");
                }
            }
        });
    }

    /**
     * The banner request is built and sent only inside the location callback. It therefore always
     * waits for one location attempt, and the type is captured as final for use there.
     */
    public void getOrderListBanner(Context context, final int type, final ResultCallBack<OrderListBannerData> callBack) {
        TradeLocationService.locateOnce(context, new GetLocationInfoUtils.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo locationInfo) {
                OrderListBannerRequest request = new OrderListBannerRequest();
                request.type = type;
                // When no location comes back, the request still goes out with only the type set,
                // and lon and lat keep their defaults.
                if (locationInfo != null) {
                    // Coordinates are sent as text from String.valueOf, so a longitude of 120.5
                    // becomes "120.5".
                    request.lon = String.valueOf(locationInfo.getLongitude());
                    request.lat = String.valueOf(locationInfo.getLatitude());
                }
                OrderService.get().getOrderListBannerData(request).enqueue(null, new YmmBizCallback<OrderListBannerData>() {
                    @Override
                    public void onBizSuccess(OrderListBannerData response) {
                        if (callBack != null) {
                            callBack.onBizSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Call<OrderListBannerData> call, ErrorInfo errorInfo) {
                        // Both onError overloads are invoked in turn, first the message and code
                        // form and then the raw call and error form. A callback that handles both
                        // will see one failure twice.
                        if (callBack != null) {
                            callBack.onError(errorInfo.getMessage(), errorInfo.getErrorCode() + "");
                            callBack.onError(call, errorInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the same banner endpoint as getOrderListBanner but sends an empty request, with no type
     * and no location, and reads the reply as advert banner data.
     */
    public void getAdvertBannerData(final ResultCallBack<OrderListAdvertBannerData> callBack) {
        OrderService.get().getOrderListBannerData(new EmptyRequest()).enqueue(null, new YmmBizCallback<OrderListAdvertBannerData>() {
            @Override
            public void onBizSuccess(OrderListAdvertBannerData response) {
                if (callBack != null) {
                    callBack.onBizSuccess(response);
                }
            }

            @Override
            public void onError(Call<OrderListAdvertBannerData> call, ErrorInfo errorInfo) {
                if (callBack != null) {
                    // Like the location banner, a failure is forwarded through both onError
                    // overloads.
                    callBack.onError(errorInfo.getMessage(), errorInfo.getErrorCode() + "");
                    callBack.onError(call, errorInfo);
                }
            }
        });
    }

    /**
     * Fetches member asset data with an empty request and forwards success or error unchanged.
     */
    public void getMemberAsset(final ResultCallBack<MemberAssetResp> callBack) {
        OrderService.get().memberAssetSend(new EmptyRequest()).enqueue(null, new YmmBizCallback<MemberAssetResp>() {
            @Override
            public void onBizSuccess(MemberAssetResp response) {
                if (callBack != null) {
                    callBack.onBizSuccess(response);
                }
            }

            @Override
            public void onError(Call<MemberAssetResp> call, ErrorInfo errorInfo) {
                if (callBack != null) {
                    callBack.onError(errorInfo.getMessage(), errorInfo.getErrorCode() + "");
                }
            }
        });
    }

    /**
     * Fetches the fuse dialog data with an empty request.
     */
    public void getOrderFuseDialog(final ResultCallBack<OrderFuseDialogResp> callBack) {
        OrderService.get().orderFuseDialog(new EmptyRequest()).enqueue(null, new YmmBizCallback<OrderFuseDialogResp>() {
            @Override
            public void onBizSuccess(OrderFuseDialogResp response) {
                if (callBack != null) {
                    callBack.onBizSuccess(response);
                }
            }

            @Override
            public void onError(Call<OrderFuseDialogResp> call, ErrorInfo errorInfo) {
                // Calls super.onError first so the base callback's own error handling runs before
                // the error is forwarded. Methods without this line skip that handling.
                super.onError(call, errorInfo);
                if (callBack != null) {
                    callBack.onError(errorInfo.getMessage(), errorInfo.getErrorCode() + "");
                }
            }
        });
    }

    /**
     * Fetches the fast-deal sub-tab data and, like getOrderFuseDialog, runs the base error
     * handling before forwarding.
     */
    public void getFastDealSubTabData(final ResultCallBack<FastDealSubTabResp> callBack) {
        OrderService.get().getFastDealSubTabData(new EmptyRequest()).enqueue(null, new YmmBizCallback<FastDealSubTabResp>() {
            @Override
            public void onBizSuccess(FastDealSubTabResp response) {
                if (callBack != null) {
                    callBack.onBizSuccess(response);
                }
            }

            @Override
            public void onError(Call<FastDealSubTabResp> call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                if (callBack != null) {
                    callBack.onError(errorInfo.getMessage(), errorInfo.getErrorCode() + "");
                }
            }
        });
    }

    /**
     * Sends an ERROR-level monitor event under the "trade" module, tagged with this class name and
     * the given message.
     */
    private void reportPageLoadException(String exception) {
        try {
            MBModule.of("trade").tracker()
                    .monitor("trade_order", "page_load_error", MonitorEvent.ERROR)
                    .param("exception", exception).param("tag", "TabOrderModel")
                    .track();
        } catch (Exception e) {
            // Any exception from the tracker is caught and printed, so a failing report never
            // breaks the error path that called it.
            e.printStackTrace();
        }
    }

    /**
     * Checks the target user's status before dialing toTelNo. It does nothing if the context is
     * not active, and on success it dials directly. On error it either still dials or shows the
     * server's message instead.
     */
    public static void callInOrder(final Context activity, final String toTelNo, final long userId) {
        if (!LifecycleUtils.isActivate(activity)) {
            return;
        }
        // The progress dialog is shown before the request and dismissed in onComplete, so it stays
        // visible for the whole round trip.
        final YmmProgressDialog ymmProgressDialog = new YmmProgressDialog(activity);
        ymmProgressDialog.show();
        // Passes the activity both to enqueue and to the callback's constructor, unlike the
        // instance methods, which pass null.
        OrderService.get().checkUserStatus(new UserIdRequest(userId)).enqueue(activity,
                new YmmBizCallback<BaseResponse>(activity) {
                    @Override
                    public void onComplete(Call<BaseResponse> call) {
                        super.onComplete(call);
                        // Dismisses only while the context is still active, so a screen that has
                        // been closed is not touched.
                        if (LifecycleUtils.isActivate(activity)) {
                            ymmProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        UiTools.sendToCall(activity, toTelNo);
                    }

                    @Override
                    public void onError(Call<BaseResponse> call, ErrorInfo errorInfo) {
                        if (!LifecycleUtils.isActive(activity)) {
                            return;
                        }
                        // 非业务错误时直接拨打
                        if (errorInfo.getErrorType() != 3) {
                            UiTools.sendToCall(activity, toTelNo);
                        } else {
                            // With type 3, a null business response or an empty error message also
                            // falls back to dialing in the else branch.
                            IResponse resp = errorInfo.bizResponse();
                            if (resp != null && !TextUtils.isEmpty(resp.getErrorMsg())) {
                                // Shows the server's message in up to 10 lines. The confirm button
                                // only closes the dialog, and the other button opens customer
                                // service. In neither case is the number dialed.
                                MBCommonDialogHelper.info()
                                        .setMaxLines(10)
                                        .setContent(resp.getErrorMsg())
                                        .addButton(new PositiveButton() {
                                            @Override
                                            public void onClick(MBDialog dialog) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public int textColor() {
                                                return StyleUtil.getDlgOkBtnTextColor();
                                            }

                                            @Override
                                            public String buttonText() {
                                                return "好的";
                                            }
                                        })
                                        .addButton(new NegativeButton() {
                                            @Override
                                            public void onClick(MBDialog dialog) {
                                                // Runs the button's default click handling first,
                                                // then opens customer service with the application
                                                // context rather than the activity.
                                                super.onClick(dialog);
                                                ApiManager.getImpl(IUserService.class)
                                                        .contactService(activity.getApplicationContext());
                                            }

                                            @Override
                                            public String buttonText() {
                                                return "联系客服";
                                            }
                                        })
                                        .setCancelable(true)
                                        .setCancelableOnTouchOutside(true)
                                        .build(activity)
                                        .show();
                            } else {
                                UiTools.sendToCall(activity, toTelNo);
                            }
                        }
                    }
                });
    }

    //获取中间号后拨打
    public static void makeOrderCall(final Context activity, long orderId, final String mobile, final long userId) {
        // Returns before showing any dialog if the context is no longer active.
        if (!LifecycleUtils.isActivate(activity)) {
            return;
        }
        // This dialog covers only the number lookup. callInOrder then shows its own dialog for the
        // status check.
        final YmmProgressDialog ymmProgressDialog = new YmmProgressDialog(activity);
        ymmProgressDialog.show();

        // Requests a number for the order and mobile. Errors are left to the base callback's
        // handling, so no call is made when the lookup fails.
        OrderService.get().makeOrderCall(new RealTelRequest(orderId, mobile)).enqueue(
                activity,
                new YmmBizCallback<RealTelResponse>(activity) {

                    @Override
                    public void onComplete(Call<RealTelResponse> call) {
                        super.onComplete(call);
                        if (LifecycleUtils.isActivate(activity)) {
                            ymmProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onBizSuccess(RealTelResponse response) {
                        // Dials the returned middle number through the status-checked path rather
                        // than calling it directly.
                        callInOrder(activity, response.middleNumber, userId);
                    }
                });
    }

    /**
     * Builds the request with the order id as given and returns the call without sending it.
     * Nothing reaches the server until the caller enqueues or executes it.
     */
    public static Call<BaseResponse> closedAnswerCallRemind(String orderId) {
        ClosedAnswerCallRemindRequest request = new ClosedAnswerCallRemindRequest();
        request.orderId = orderId;
        return OrderService.get().closedAnswerCallRemind(request);
    }

    public static Call<BaseResponse> closeTrade(long orderId) {
        CloseTradeRequest request = new CloseTradeRequest();
        // The long id is sent as text, so 42 becomes "42".
        request.orderId = String.valueOf(orderId);
        // As with closedAnswerCallRemind, the call is returned unsent and the caller decides how
        // to run it.
        return OrderService.get().closeTrade(request);
    }

    /**
     * Fetches the aide banner with an empty request.
     */
    public void getOrderListAideBanner(final ResultCallBack<OrderListAideBannerData> callBack) {
        OrderService.get().getOrderListAideBannerData(new EmptyRequest()).enqueue(null, new YmmBizCallback<OrderListAideBannerData>() {
            @Override
            public void onBizSuccess(OrderListAideBannerData response) {
                if (callBack != null) {
                    callBack.onBizSuccess(response);
                }
            }

            @Override
            public void onError(Call<OrderListAideBannerData> call, ErrorInfo errorInfo) {
                if (callBack != null) {
                    // Failures are forwarded through both onError overloads, as in the two banner
                    // methods above.
                    callBack.onError(errorInfo.getMessage(), errorInfo.getErrorCode() + "");
                    callBack.onError(call, errorInfo);
                }
            }
        });
    }
}
