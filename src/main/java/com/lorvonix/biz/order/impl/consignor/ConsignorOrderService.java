/*
 * ServiceManager turns this interface into a client. Its one endpoint posts a PendingCmtRequest
 * and answers with an OrderListResp of the shipper's orders awaiting a comment.
 */
package com.lorvonix.biz.order.impl.consignor;

import com.mb.order.biz.common.order.list.common.model.response.OrderListResp;
import com.lorvonix.biz.order.impl.common.comment.model.PendingCmtRequest;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The shipper's order endpoints.
 */
public interface ConsignorOrderService {

    @POST("/trade-om-app/order/consignor/pendingCommentList")
    Call<OrderListResp> getConsignorPendingCmtList(@Body PendingCmtRequest request);
}
