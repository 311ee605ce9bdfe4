/*
 * Declares the driver-side order HTTP endpoints with Retrofit annotations. Each method posts its
 * argument as the request body to the given path and returns a Call from the network core for the
 * caller to run. Instances come from ServiceManager, for example through
 * DriverOrderBiz.getHttpService. Several paths are declared more than once with different response
 * types, so one endpoint can be read into whichever model a screen needs.
 */
package com.lorvonix.biz.order.impl.driver;

import com.lorvonix.biz.host.api.order.receipt.WaybillResp;
import com.mb.order.biz.common.order.list.common.model.response.OrderCountResp;
import com.lorvonix.biz.order.impl.common.OrderListRequest;
import com.mb.order.biz.common.order.list.common.model.response.OrderListResp;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandTradeWaybillResp;
import com.lorvonix.biz.order.impl.common.orderlist.TradeWaybillResp;
import com.mb.order.biz.common.order.list.common.model.request.SearchOrderListRequest;
import com.lorvonix.biz.order.impl.driver.model.net.response.GetRaffleResponse;
import com.lorvonix.biz.order.impl.driver.orderdetail.model.OrderDetailModel;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.DriverCompleteOrderRequestBean;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.OrderStatusRequest;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteRequest;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillPostResp;
import com.lorvonix.biz.order.impl.driver.pagepop.InitPagePopReq;
import com.lorvonix.biz.order.impl.driver.pagepop.InitPagePopResp;
import com.lorvonix.biz.order.impl.driver.request.GetRaffleRequest;
import com.lorvonix.biz.order.impl.driver.request.PayDepositToShipperRequest;
import com.lorvonix.biz.order.impl.driver.request.QrPayRenderRequest;
import com.lorvonix.biz.order.impl.driver.request.RecordOperationLogRequest;
import com.lorvonix.biz.order.impl.driver.request.ValidateDepositRequest;
import com.lorvonix.biz.order.impl.driver.response.QrPayRenderResponse;
import com.lorvonix.lib.commonbusiness.merge.request.IdRequest;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OkOrderService {

    /**
     * Sends an EmptyRequest body, so no caller data goes into the order count request.
     */
    @POST("/ymm-cargoorder-app/order/getordernum")
    Call<OrderCountResp> getOrderCount(@Body EmptyRequest request);

    @POST("/trade-om-app/order/getorderlist")
    Call<OrderListResp> getOrderList(@Body OrderListRequest request);

    /**
     * Shares OrderListResp with getOrderList, so the same list parsing serves plain and searched
     * lists.
     */
    @POST("/trade-om-app/order/getOrderListSearch")
    Call<OrderListResp> getSearchOrderList(@Body SearchOrderListRequest request);

    /**
     * Fetches one order by the id carried in IdRequest.
     */
    @POST("/trade-om-app/order/paydeposit/queryorder")
    Call<OrderDetailModel> getOrderDetail(@Body IdRequest request);

    @POST("/trade-tm-app/qrcodePayment/preRender")
    Call<QrPayRenderResponse> qrcodeRender(@Body QrPayRenderRequest request);

    /**
     * These three waybill actions all take an OrderStatusRequest body; the trade variants below
     * post to the same paths but parse the reply into TradeWaybillResp.
     */
    @POST("/ymm-cargoorder-app/waybill/confirmLoaded")
    Call<WaybillResp> confirmLoaded(@Body OrderStatusRequest request);

    @POST("/ymm-cargoorder-app/waybill/confirmOrderUnload")
    Call<WaybillResp> confirmOrderUnload(@Body OrderStatusRequest request);

    @POST("/ymm-cargoorder-app/waybill/orderSureReceipt ")
    Call<WaybillResp> orderSureReceipt(@Body OrderStatusRequest request);

    @POST("/ymm-cargoorder-app/waybill/confirmLoaded")
    Call<TradeWaybillResp> tradeConfirmLoaded(@Body OrderStatusRequest request);

    @POST("/ymm-cargoorder-app/waybill/confirmOrderUnload")
    Call<TradeWaybillResp> tradeConfirmOrderUnload(@Body OrderStatusRequest request);

    /**
     * A third mapping of the unload path, whose reply is parsed into ExpandTradeWaybillResp
     * instead.
     */
    @POST("/ymm-cargoorder-app/waybill/confirmOrderUnload")
    Call<ExpandTradeWaybillResp> tradeConfirmOrderUnloadWithExpandResp(@Body OrderStatusRequest request);

    @POST("/ymm-cargoorder-app/waybill/orderSureReceipt ")
    Call<TradeWaybillResp> tradeOrderSureReceipt(@Body OrderStatusRequest request);

    @POST("/ymm-activity-app/raffle/raffle")
    Call<GetRaffleResponse> getRaffle(@Body GetRaffleRequest request);



    /**
     * Both deposit calls return only a BaseResponse, so the caller gets back no more than success
     * or failure.
     */
    @POST("/trade-tm-app/driver/validateDeposit")
    Call<BaseResponse> validateDeposit(@Body ValidateDepositRequest request);

    @POST("/trade-tm-app/driver/payDepositToShipper")
    Call<BaseResponse> payDepositToShipper(@Body PayDepositToShipperRequest request);

    @POST("/trade-tm-app/order/recordOperationLog")
    Call<BaseResponse> recordOperationLog(@Body RecordOperationLogRequest request);

    /**
     * Takes a DriverCompleteOrderRequestBean rather than the OrderStatusRequest used by the other
     * waybill status calls.
     */
    @POST("trade-tm-app/waybill/confirmCompleteOrder")
    Call<BaseResponse> confirmCompleteOrder(@Body DriverCompleteOrderRequestBean completeOrderRequestBean);

    /**
     * Posts a waybill note and reads the reply into WaybillPostResp.
     */
    @POST("/ymm-cargoorder-app/waybillStatus/waybillNote")
    Call<WaybillPostResp> postWaybillNote(@Body WaybillNoteRequest request);

    /**
     * Posts an InitPagePopReq and reads the reply into InitPagePopResp.
     */
    @POST("trade-popup-app/popup/initpagepop")
    Call<InitPagePopResp> initPagePop(@Body InitPagePopReq request);
}
