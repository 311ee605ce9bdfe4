/*
 * Asks the backend for the shipper's special-line push with an empty POST body through the network
 * layer's ServiceManager. The answer goes to the caller's TradeBizCallback, and the request is
 * enqueued with the given context.
 */
package com.lorvonix.biz.order.impl.consignor.specialline;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.mb.order.biz.common.order.list.driver.interfaces.TradeBizCallback;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Fetches the special-line push for the shipper.
 */
public class SpecialLinePushInfoModel {

    /**
     * A Retrofit-style service that ServiceManager turns into the actual call.
     */
    public interface SpecialLineService {

        @POST("/trade-om-app/specialline/getPushInfo")
        Call<SpecialLinePushInfoResp> getSpecialLinePushInfo(@Body EmptyRequest request);
    }

    /**
     * Sends a new EmptyRequest on each call; no result is cached here.
     */
    public static void getSpecialLinePushInfoDataResp(Context context, TradeBizCallback<SpecialLinePushInfoResp> callback) {
        ServiceManager.getService(SpecialLineService.class).getSpecialLinePushInfo(new EmptyRequest())
                .enqueue(context, callback);
    }
}
