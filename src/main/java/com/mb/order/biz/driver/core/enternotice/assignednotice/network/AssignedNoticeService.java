/*
 * Declares two POST calls on the checkout backend for an assigned order: one cancels it with a
 * type and reason, the other records whether the driver agreed to a protocol; both replies carry
 * only the base response.
 */
package com.mb.order.biz.driver.core.enternotice.assignednotice.network;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;
import com.mb.order.biz.driver.core.enternotice.assignednotice.model.req.AppendEventReq;
import com.mb.order.biz.driver.core.enternotice.assignednotice.model.req.CancelOrderReq;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The driver's answers to an assigned order: refuse it, and agree to its protocol.
 */
public interface AssignedNoticeService {

    @POST("/trade-checkout-app/order/cancelVirtualAssignedOrder")
    Call<BaseResponse> cancalOrder(@Body CancelOrderReq request);

    @POST("/trade-checkout-app/order/appendEvent")
    Call<BaseResponse> appendEvent(@Body AppendEventReq request);
}
