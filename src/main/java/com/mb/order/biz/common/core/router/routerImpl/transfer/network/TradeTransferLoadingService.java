/*
 * Declares four POST endpoints for the transfer flow. Two take a string map as the body and return
 * the server's chosen route. One reads a company's real-name info with an empty body, and one
 * submits a company cancellation request. Each method only returns a Call, and nothing is sent
 * until the caller executes or enqueues it.
 */
package com.mb.order.biz.common.core.router.routerImpl.transfer.network;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;
import com.mb.order.biz.common.core.router.routerImpl.transfer.model.req.CompanyLogoutRequest;
import com.mb.order.biz.common.core.router.routerImpl.transfer.model.req.CompanyRealNameInfo;
import com.mb.order.biz.common.core.router.routerImpl.transfer.model.resp.CompanyLogoutInfo;
import com.mb.order.biz.common.core.router.routerImpl.transfer.model.resp.ExpressReceiptRouteResponse;
import com.mb.order.biz.common.core.router.routerImpl.transfer.model.resp.OrderDetailRouteResponse;
import com.mb.order.common.model.DataBaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's choice of page for the transfer routes, and the company logout.
 */
public interface TradeTransferLoadingService {

    /**
     * The response's jumpUrl may be empty, in which case OrderDetailRouteResponse.toJumpPage falls
     * back to the caller's redirect URL.
     */
    @POST("/trade-om-app/order/route/orderDetail")
    Call<OrderDetailRouteResponse> orderDetailRoute(@Body Map<String, String> params);

    @POST("/trade-om-app/order/route/expressReceipt")
    Call<ExpressReceiptRouteResponse> expressReceiptRoute(@Body Map<String, String> params);

    @POST("/trade-company-app/m/company/getAuthRealName")
    Call<DataBaseResponse<CompanyRealNameInfo>> getAuthRealName(@Body EmptyRequest request);

    @POST("/trade-company-app/m/company/applyCancellation")
    Call<CompanyLogoutInfo> applyCancellation(@Body CompanyLogoutRequest request);
}
