package com.mb.order.biz.common.order.list.common.network;

import com.lorvonix.biz.order.impl.driver.request.RecordDialLogReq;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The order list's requests.
 */
public interface OrderService {

    /** Records a call made to the other party of an order. */
    @POST("/trade-om-app/order/recordDialLog")
    Call<BaseResponse> recordDialLog(@Body RecordDialLogReq request);
}
