/*
 * Static helpers that send trace-screen requests and analytics events. Each fetch method builds a
 * request object and gets the DriverTraceModelService implementation from ServiceManager. It
 * enqueues the call with the caller's Context and reports the result through a matching two-method
 * callback: onSuccessFetch with the parsed body, or onFailFetch with the ErrorInfo. Every failure
 * except the initial trace load goes through the base YmmBizCallback.onError before the caller is
 * told. The report methods take no callback; each builds a YmmLogger record and enqueues it.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Holds no instance state; every member is static or a nested type, and the only shared value is
 * the analytics page name.
 */
public class DriverTraceModel {
    /**
     * Page name put on records from reportElementClick and reportPageView; the temperature reports
     * take their page from the caller instead.
     */
    private static String pageName = "home_dealWaybill";

    /**
     * Wraps the address list in an AddressAnalysisRequest and posts it; the same Context goes both
     * to enqueue and to the YmmBizCallback constructor.
     */
    public static void getDriverTraceAddressAnalysisResp(Context context, List<AddressInfo> addressInfoList, final AddressAnalysisCallback callBack) {
        AddressAnalysisRequest request = new AddressAnalysisRequest(addressInfoList);
        ServiceManager.getService(DriverTraceModelService.class)
                .getDriverTraceAddressAnalysis(request)
                .enqueue(context, new YmmBizCallback<AddressAnalysisData>(context) {
                    @Override
                    public void onBizSuccess(AddressAnalysisData responseBean) {
                        // Hands the parsed body to the caller unchanged.
                        callBack.onSuccessFetch(responseBean);
                    }

                    @Override
                    public void onError(Call<AddressAnalysisData> call, ErrorInfo error) {
                        // The base handling runs first, so whatever it does for errors happens
                        // before the caller's onFailFetch.
                        super.onError(call, error);
                        callBack.onFailFetch(error);
                    }

                    // Does nothing; the caller learns the outcome only through onSuccessFetch or
                    // onFailFetch.
                    @Override
                    public void onComplete(Call<AddressAnalysisData> call) {

                    }
                });
    }

    /**
     * Puts orderId and the coordinate data into one TraceShareRequest, then forwards success or
     * failure the same way the address request does.
     */
    public static void getDriverTraceShareResp(Context context, String orderId, NewShareRequestData requestData, final DriverTraceShareCallback callBack) {
        ServiceManager.getService(DriverTraceModelService.class).getDriverTraceShareData(new TraceShareRequest(orderId, requestData))
                .enqueue(context, new YmmBizCallback<TraceShareData>(context) {
                    @Override
                    public void onBizSuccess(TraceShareData responseBean) {
                        callBack.onSuccessFetch(responseBean);
                    }

                    @Override
                    public void onError(Call<TraceShareData> call, ErrorInfo error) {
                        super.onError(call, error);
                        callBack.onFailFetch(error);
                    }

                    @Override
                    public void onComplete(Call<TraceShareData> call) {
                    }
                });
    }

    /**
     * Packs start, end and orderId into a FamiliarTraceRequest for existFamiliarTrace; here
     * orderId is a long, while most other fetches take it as a String.
     */
    public static void getSimilarTraceShareResp(Context context, int start, int end, long orderId, final FamiliarTraceShareCallback callBack) {
        ServiceManager.getService(DriverTraceModelService.class)
                .existFamiliarTrace(new FamiliarTraceRequest(start, end, orderId)).enqueue(context, new YmmBizCallback<FamiliarTraceResponse>(context) {
            @Override
            public void onBizSuccess(FamiliarTraceResponse responseBean) {
                callBack.onSuccessFetch(responseBean);
            }

            @Override
            public void onError(Call<FamiliarTraceResponse> call, ErrorInfo error) {
                super.onError(call, error);
                callBack.onFailFetch(error);
            }

            @Override
            public void onComplete(Call<FamiliarTraceResponse> call) {
            }
        });
    }

    /**
     * Loads the initial trace; showType is a boxed Integer, so it may be null and is passed into
     * the request as given.
     */
    public static void getInitDriverTraceResp(Context context, String orderId, Integer showType, final InitDriverTraceCallback callBack) {
        DriverTraceRequest request = new DriverTraceRequest(orderId, showType);
        ServiceManager.getService(DriverTraceModelService.class).initDriverTrace(request).enqueue(context, new YmmBizCallback<DriverTraceData>(context) {
            @Override
            public void onBizSuccess(DriverTraceData responseBean) {
                callBack.onSuccessFetch(responseBean);
            }

            @Override
            public void onError(Call<DriverTraceData> call, ErrorInfo errorInfo) {
                String tips = "";
                IResponse response = errorInfo.bizResponse();
                // Prefers the server's business message. A biz response with a non-empty errorMsg
                // wins. If the response is null, or its errorMsg is null or empty, the ErrorInfo's
                // own message is shown instead. For example, a biz response whose errorMsg is
                // empty falls back to errorInfo.getMessage().
                if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                    tips = response.getErrorMsg();
                } else {
                    tips = errorInfo.getMessage();
                }
                // The toast is shown before the caller's onFailFetch runs, so the user sees it
                // even if that handler fails.
                ToastUtil.showToast(context, tips);
                callBack.onFailFetch(errorInfo);
            }

            @Override
            public void onComplete(Call<DriverTraceData> call) {
            }
        });
    }

    /**
     * Requests the precise-location trace for one order and forwards the result the same way as
     * the other fetches.
     */
    public static void getPreciseDriverTraceResp(Context context, String orderId, final PreciseDriverTraceCallback callBack) {
        ServiceManager.getService(DriverTraceModelService.class)
                .getPreciseDriverTrace(new PreciseDriverTraceRequest(orderId)).enqueue(context, new YmmBizCallback<PreciseDriverTraceData>(context) {

            @Override
            public void onBizSuccess(PreciseDriverTraceData responseBean) {
                callBack.onSuccessFetch(responseBean);
            }

            @Override
            public void onError(Call<PreciseDriverTraceData> call, ErrorInfo error) {
                super.onError(call, error);
                callBack.onFailFetch(error);
            }

            @Override
            public void onComplete(Call<PreciseDriverTraceData> call) {
            }
        });
    }

    /**
     * Requests the temperature chart for one order; the body arrives as TemperatureChartData
     * through the callback.
     */
    public static void getTemperatureChartDataResp(Context context, String orderId, final TemperatureChartCallback callBack) {
        ServiceManager.getService(DriverTraceModelService.class).getTemperatureChartData(new TemperatureChartRequest(orderId))
                .enqueue(context, new YmmBizCallback<TemperatureChartData>(context) {

                    @Override
                    public void onBizSuccess(TemperatureChartData responseBean) {
                        callBack.onSuccessFetch(responseBean);
                    }

                    @Override
                    public void onError(Call<TemperatureChartData> call, ErrorInfo error) {
                        super.onError(call, error);
                        callBack.onFailFetch(error);
                    }

                    @Override
                    public void onComplete(Call<TemperatureChartData> call) {
                    }
                });
    }

    /**
     * Sends the contact-driver click to the server. Unlike the report methods, this goes through
     * the service and returns a response to the callback.
     */
    public static void uploadClickContactDriverResp(Context context, String orderId, final UploadClickContactDriverCallback callback) {
        ServiceManager.getService(DriverTraceModelService.class)
                .uploadClickContactDriver(new ClickContactDriverRequest(orderId))
                .enqueue(context, new YmmBizCallback<ClickContactDriverResponse>(context) {

                    @Override
                    public void onBizSuccess(ClickContactDriverResponse responseBean) {
                        callback.onSuccessFetch(responseBean);
                    }

                    @Override
                    public void onError(Call<ClickContactDriverResponse> call, ErrorInfo error) {
                        super.onError(call, error);
                        callback.onFailFetch(error);
                    }

                    @Override
                    public void onComplete(Call<ClickContactDriverResponse> call) {
                    }
                });
    }

    /**
     * Logs a tap on eventId under pageName and adds order_id only when orderId is not -1. For
     * example, orderId 42 gives a record with order_id=42, while -1 gives a record with no
     * order_id at all.
     */
    public static void reportElementClick(long orderId, String eventId) {
        // -1 means no order id is available
        if (orderId != -1) {
            YmmLogger.commonLog()
                    .page(pageName)
                    .elementId(eventId)
                    .param("order_id", orderId)
                    .tap()
                    .enqueue();
        } else {
            YmmLogger.commonLog()
                    .page(pageName)
                    .elementId(eventId)
                    .tap()
                    .enqueue();
        }
    }

    /**
     * Logs a page view under pageName; order_id is attached whatever its value.
     */
    public static void reportPageView(long orderId) {
        YmmLogger.commonLog()
                .page(pageName)
                .param("order_id", orderId)
                .elementPageView()
                .view().enqueue();
    }

    /**
     * Logs a tap under the page the caller gives, with no order id.
     */
    public static void reportTemperatureElementClick(String elementId, String page) {
        YmmLogger.commonLog()
                .page(page)
                .elementId(elementId)
                .tap()
                .enqueue();
    }

    /**
     * Logs a view of elementId under the page the caller gives, and always attaches order_id.
     */
    public static void reportTemperaturePageView(String elementId, String page, long orderId) {
        YmmLogger.commonLog()
                .page(page)
                .elementId(elementId)
                .param("order_id", orderId)
                .view()
                .enqueue();
    }

    public interface DriverTraceModelService {
        //司机轨迹初始化
        @POST("/trade-om-app/position/queryByH5")
        Call<DriverTraceData> initDriverTrace(@Body DriverTraceRequest body);

        //查询精准定位轨迹
        @POST("/trade-om-app/position/queryByH5Active")
        Call<PreciseDriverTraceData> getPreciseDriverTrace(@Body PreciseDriverTraceRequest body);

        //更新告警温度
        @POST("/trade-tm-app/coldTruck/updateWarnTemperature")
        Call<BaseResponse> updateTemperature(@Body TemperatureUpdateRequest body);

        // 查询是否存在相似轨迹
        @POST("/trade-trace-app/share/existFamiliarTraceV2")
        Call<FamiliarTraceResponse> existFamiliarTrace(@Body FamiliarTraceRequest body);

        // 司机轨迹分享数据查询
        @POST("/trade-om-app/position/chain")
        Call<TraceShareData> getDriverTraceShareData(@Body TraceShareRequest body);

        // 司机轨迹地址解析
        @POST("/ymm-position-web/address/analysis")
        Call<AddressAnalysisData> getDriverTraceAddressAnalysis(@Body AddressAnalysisRequest body);

        // 温度折线图数据
        @POST("/trade-om-app/temperature/renderTemperatureChart")
        Call<TemperatureChartData> getTemperatureChartData(@Body TemperatureChartRequest body);

        // 司机轨迹详情联系司机埋点上报
        @POST("/trade-trace-app/traceDetail/contractDriver")
        Call<ClickContactDriverResponse> uploadClickContactDriver(@Body ClickContactDriverRequest body);
    }

    /**
     * Each callback interface pairs onSuccessFetch, which gets the typed body, with onFailFetch,
     * which gets the ErrorInfo. The fetch methods call the first from onBizSuccess and the second
     * from onError.
     */
    public interface TemperatureChartCallback {
        void onSuccessFetch(TemperatureChartData responseBean);

        void onFailFetch(ErrorInfo error);
    }

    public interface UploadClickContactDriverCallback {
        void onSuccessFetch(ClickContactDriverResponse responseBean);

        void onFailFetch(ErrorInfo error);
    }

    public interface DriverTraceShareCallback {
        void onSuccessFetch(TraceShareData responseBean);

        void onFailFetch(ErrorInfo error);
    }

    public interface FamiliarTraceShareCallback {
        void onSuccessFetch(FamiliarTraceResponse responseBean);

        void onFailFetch(ErrorInfo error);
    }

    /**
     * For the initial trace, the user has already seen a toast by the time onFailFetch runs.
     */
    public interface InitDriverTraceCallback {
        void onSuccessFetch(DriverTraceData responseBean);

        void onFailFetch(ErrorInfo error);
    }

    public interface PreciseDriverTraceCallback {
        void onSuccessFetch(PreciseDriverTraceData responseBean);

        void onFailFetch(ErrorInfo error);
    }

    public interface AddressAnalysisCallback {
        void onSuccessFetch(AddressAnalysisData responseBean);

        void onFailFetch(ErrorInfo error);
    }
}
