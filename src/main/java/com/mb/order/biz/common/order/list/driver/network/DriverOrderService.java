package com.mb.order.biz.common.order.list.driver.network;

import com.mb.order.biz.common.order.list.driver.model.request.RemoveFromTransportListRequest;
import com.mb.order.biz.common.order.list.driver.model.response.ShotDistanceCheckLocationResponse;
import com.mb.order.biz.common.order.list.driver.model.response.ShotDistanceWaybillOperationResponse;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The driver's order row endpoints of the backend.
 */
public interface DriverOrderService {

    static DriverOrderService get() {
        return ServiceManager.getService(DriverOrderService.class);
    }

    @POST("/trade-om-app/driver/removeOrderFromTransportList")
    Call<BaseResponse> removeOrderFromTransportList(@Body RemoveFromTransportListRequest request);

    @POST("/trade-tm-app/qrcodePayment/preRender")
    Call<QrCodeRenderResponse> qrCodeRender(@Body Map<String, Object> request);

    @POST("/trade-om-app/driver/refuseProtocol")
    Call<BaseResponse> refuseProtocol(@Body Map<String, Object> request);

    @POST("/ymm-cargoorder-app/waybillStatus/waybillNote")
    Call<BaseResponse> postWaybillNote(@Body Map<String, Object> request);

    @POST("/trade-om-app/shortDistance/checkLocation")
    Call<ShotDistanceCheckLocationResponse> checkShortDistanceLocation(@Body Map<String, Object> request);

    @POST("/trade-om-app/shortDistance/waybillOperation")
    Call<ShotDistanceWaybillOperationResponse> shortDistanceWaybillOperation(@Body Map<String, Object> request);

    /** The page that receives a scan-to-receive order. */
    class QrCodeRenderResponse extends BaseResponse {
        public Data data;

        public static class Data implements IGsonBean {
            public String redirectUrl;
        }
    }
}
