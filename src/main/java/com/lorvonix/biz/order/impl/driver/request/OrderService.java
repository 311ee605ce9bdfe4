/*
 * Declares the backend call that records a dial log for an order.
 */
package com.lorvonix.biz.order.impl.driver.request;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The order log endpoints of the backend.
 */
public interface OrderService {

    /**
     * Posts one RecordDialLogReq and answers with a bare BaseResponse.
     */
    @POST("/trade-om-app/order/recordDialLog")
    Call<BaseResponse> recordDialLog(@Body RecordDialLogReq request);
}
