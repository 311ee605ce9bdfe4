package com.mb.order.biz.common.order.list.common.network;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Reports a call to the call-log backend before the dial page opens, so the call shows in the
 * call records. Fire and forget: the answer is not used.
 */
public class CalllogDataModel {

    public interface CalllogDataService {
        @POST("/call-record-app/driverInfo/reportCall")
        Call<BaseResponse> reportDriverCall(@Body CallReportRequest request);
    }

    public static class CallReportRequest implements IGsonBean {
        @SerializedName("cargoId")
        public String cargoId;
    }

    public static void getDriverCalllogDataResp(Context context, String cargoId) {
        CallReportRequest request = new CallReportRequest();
        request.cargoId = cargoId;
        ServiceManager.getService(CalllogDataService.class).reportDriverCall(request)
                .enqueue(context, new YmmSilentCallback<BaseResponse>() {
                    @Override
                    protected void onBizSuccess(BaseResponse response) {
                    }
                });
    }
}
