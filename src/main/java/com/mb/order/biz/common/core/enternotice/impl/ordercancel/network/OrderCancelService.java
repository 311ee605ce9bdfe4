/*
 * Declares Retrofit POST calls under the trade-om-app order paths. Each call sends its request
 * object as the body and returns the library's Call of a typed response. getOrderCancelData and
 * getOrderCancelSuccessData both return OrderCancelDataResp, so callers read the notice from its
 * data field either way. The overdue call returns raw JSON data, and the requisition answer
 * returns only the base response.
 */
package com.mb.order.biz.common.core.enternotice.impl.ordercancel.network;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.req.AgreeCancelRequest;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.req.OrderCancelSuccessRequest;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.req.OverDueOrderRequest;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp.AgreeCancelResponse;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp.OrderCancelDataResp;
import com.mb.order.biz.common.core.enternotice.impl.ordercancel.model.resp.OverDueOrderResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Order-cancel notices: the pending notice, the notice of a type, the overdue-order notice, and
 * the answer to a cancel requisition.
 */
public interface OrderCancelService {

    @POST("/trade-om-app/order/cancel/getOrderCancelData")
    Call<OrderCancelDataResp> getOrderCancelData(@Body EmptyRequest request);

    @POST("/trade-om-app/order/cancel/getOrderCancelSuccessData")
    Call<OrderCancelDataResp> getOrderCancelSuccessData(@Body OrderCancelSuccessRequest request);

    @POST("/trade-om-app/order/overdue/getOverDueOrder")
    Call<OverDueOrderResp> getOverDueResp(@Body OverDueOrderRequest request);

    /**
     * Serves both answers to a requisition; the request's handleType tells agree from refuse.
     */
    @POST("/trade-om-app/order/cancel/handleRequisition")
    Call<AgreeCancelResponse> getAgreeCancelResp(@Body AgreeCancelRequest request);
}
