package com.mb.order.biz.driver.core.enternotice.assignednotice.network;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Records in the call log that the driver called the shipper of a cargo; the answer is not waited
 * for and errors stay silent.
 */
public class CalllogDataModel {

    public interface CalllogService {

        @POST("/call-record-app/driverInfo/addCallRecord")
        Call<BaseResponse> addDriverCallRecord(@Body Map<String, String> params);
    }

    public static void getDriverCalllogDataResp(Context context, String cargoId) {
        Map<String, String> params = new HashMap<>();
        params.put("cargoId", cargoId);
        ServiceManager.getService(CalllogService.class).addDriverCallRecord(params)
                .enqueue(context, new YmmSilentCallback<BaseResponse>() {
                    @Override
                    protected void onBizSuccess(BaseResponse response) {
                    }
                });
    }
}
