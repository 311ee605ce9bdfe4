package com.mb.order.biz.common.order.list.driver.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mb.order.biz.common.core.event.OrderListRefreshEventWithOrderId;
import com.mb.order.biz.common.order.list.common.interfaces.IGetCurrentPageName;
import com.mb.order.biz.common.order.list.driver.interfaces.IQrRenderCallback;
import com.mb.order.biz.common.order.list.driver.interfaces.IWaybillNoteView;
import com.mb.order.biz.common.order.list.driver.interfaces.TradeBizCallback;
import com.mb.order.biz.common.order.list.driver.model.response.OcrFileBean;
import com.mb.order.biz.common.order.list.driver.model.response.ShotDistanceCheckLocationResponse;
import com.mb.order.biz.common.order.list.driver.model.response.ShotDistanceWaybillOperationResponse;
import com.mb.order.biz.common.order.list.driver.network.DriverOrderService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver's order row actions that go to the server: the next waybill step, refusing a
 * protocol, the scan-to-receive page and the short-distance steps.
 */
public class DriverOrderDealPresenter {

    private final Context context;
    private final IWaybillNoteView view;
    private Fragment fragment;
    private IGetCurrentPageName currentPageName;
    private final List<Call<?>> calls = new ArrayList<>();

    public DriverOrderDealPresenter(Context context) {
        this(context, null);
    }

    public DriverOrderDealPresenter(Context context, IWaybillNoteView view) {
        this.context = context;
        this.view = view;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setIGetCurrentPageName(IGetCurrentPageName currentPageName) {
        this.currentPageName = currentPageName;
    }

    /** Asks for the page that receives a scan-to-receive order. */
    public void qrCodeRender(long orderId, String domain, final IQrRenderCallback callback) {
        Map<String, Object> request = new HashMap<>();
        request.put("orderId", orderId);
        request.put("domain", domain);
        Call<DriverOrderService.QrCodeRenderResponse> call = DriverOrderService.get().qrCodeRender(request);
        calls.add(call);
        call.enqueue(fragment, new YmmBizCallback<DriverOrderService.QrCodeRenderResponse>(context) {
            @Override
            protected void onBizSuccess(DriverOrderService.QrCodeRenderResponse response) {
                if (callback != null && response.data != null && !TextUtils.isEmpty(response.data.redirectUrl)) {
                    callback.onSuccess(response.data.redirectUrl);
                }
            }
        });
    }

    /** Refuses the order's protocol; the row is refreshed after. */
    public void refuseProtocol(final long orderId) {
        Map<String, Object> request = new HashMap<>();
        request.put("orderId", orderId);
        Call<BaseResponse> call = DriverOrderService.get().refuseProtocol(request);
        calls.add(call);
        call.enqueue(fragment, new YmmBizCallback<BaseResponse>(context) {
            @Override
            protected void onBizSuccess(BaseResponse response) {
                EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(orderId));
            }
        });
    }

    /** Moves the waybill to its next step; the page hears of it. */
    public void postWaybillNote(long waybillId, int nextStatusCode) {
        Map<String, Object> request = new HashMap<>();
        request.put("waybillId", waybillId);
        request.put("statusCode", nextStatusCode);
        if (view != null) {
            view.showLoading(true);
        }
        Call<BaseResponse> call = DriverOrderService.get().postWaybillNote(request);
        calls.add(call);
        call.enqueue(fragment, new YmmBizCallback<BaseResponse>(context) {
            @Override
            protected void onBizSuccess(BaseResponse response) {
                if (view != null) {
                    view.noticeBtnTextChange();
                }
            }

            @Override
            public void onComplete(Call<BaseResponse> call) {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void onStop() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /** Drops the answers still to come. */
    public void destroy() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    /** Asks whether the driver's position fits the short-distance step btnType. */
    public static void getShortDistanceCheckLocationData(int clientTradeType, Context context, LocationInfo location,
                                                         String btnType, long orderId, int unloadNum,
                                                         TradeBizCallback<ShotDistanceCheckLocationResponse> callback) {
        Map<String, Object> request = stepRequest(clientTradeType, orderId, location, btnType, unloadNum);
        DriverOrderService.get().checkShortDistanceLocation(request).enqueue(context, callback);
    }

    /** Sends the short-distance step btnType, with the receipt pictures and face check when given. */
    public static void getShortDistanceWaybillOperationData(int clientTradeType, Context context, long orderId,
                                                            LocationInfo location, String btnType, List<FileBean> images,
                                                            String receiptNo, int unloadNum, OcrFileBean ocrFileBean,
                                                            TradeBizCallback<ShotDistanceWaybillOperationResponse> callback) {
        Map<String, Object> request = stepRequest(clientTradeType, orderId, location, btnType, unloadNum);
        request.put("images", images);
        request.put("receiptNo", receiptNo);
        request.put("ocrFile", ocrFileBean);
        DriverOrderService.get().shortDistanceWaybillOperation(request).enqueue(context, callback);
    }

    private static Map<String, Object> stepRequest(int clientTradeType, long orderId, LocationInfo location,
                                                   String btnType, int unloadNum) {
        Map<String, Object> request = new HashMap<>();
        request.put("clientTradeType", clientTradeType);
        request.put("orderId", orderId);
        request.put("buttonType", btnType);
        request.put("unloadNum", unloadNum);
        if (location != null) {
            request.put("lat", location.getLatitude());
            request.put("lon", location.getLongitude());
        }
        return request;
    }
}
