/*
 * Declares the order list backend calls, using Retrofit annotations. Each method posts its request
 * object as the JSON body to the path in @POST and returns a Call that the caller enqueues with a
 * Callback. Callers reach the interface through get(), for example CalllogDataModel.report uses
 * OrderService.get().reportCallLog(request). Calls that carry no data back are typed as
 * BaseResponse, and calls that need no input take an EmptyRequest.
 */
package com.mb.order.biz.common.order.list.common.network;

import com.mb.order.biz.common.order.list.common.model.request.CloseTradeRequest;
import com.mb.order.biz.common.order.list.common.model.request.ClosedAnswerCallRemindRequest;
import com.mb.order.biz.common.order.list.common.model.request.OrderListAideBannerData;
import com.mb.order.biz.common.order.list.common.model.request.OrderListBannerRequest;
import com.mb.order.biz.common.order.list.common.model.request.OrderNumRequest;
import com.mb.order.biz.common.order.list.common.model.request.RealTelRequest;
import com.mb.order.biz.common.order.list.common.model.request.SearchOrderListRequest;
import com.mb.order.biz.common.order.list.common.model.request.TypeRequest;
import com.mb.order.biz.common.order.list.common.model.request.UnbindPrivacyPhoneRequest;
import com.mb.order.biz.common.order.list.common.model.response.CountResponse;
import com.mb.order.biz.common.order.list.common.model.response.FastDealSubTabResp;
import com.mb.order.biz.common.order.list.common.model.response.MemberAssetResp;
import com.mb.order.biz.common.order.list.common.model.response.OrderCountResp;
import com.mb.order.biz.common.order.list.common.model.response.OrderFuseDialogResp;
import com.mb.order.biz.common.order.list.common.model.response.OrderListAdvertBannerData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListBannerData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListResp;
import com.mb.order.biz.common.order.list.common.model.response.RealTelResponse;
import com.mb.order.biz.common.order.list.common.model.response.UnpaidRemindBannerResp;
import com.lorvonix.lib.commonbusiness.merge.request.UserIdRequest;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The order list endpoints of the backend (the order tab, its lists, banners and row actions).
 */
public interface OrderService {

    /**
     * The implementation comes from ServiceManager, keyed by this interface, so callers never
     * build the service themselves.
     */
    static OrderService get() {
        return ServiceManager.getService(OrderService.class);
    }

    /**
     * Fetches what OrderCountResp holds: the per-tab counts, or the server's tab list when
     * useCommonTab is on, plus the banners, push blocking and the revamp switch.
     */
    @POST("/ymm-cargoorder-app/order/getordernum")
    Call<OrderCountResp> getOrderCount(@Body OrderNumRequest request);

    @POST("/trade-om-app/order/getorderlist")
    Call<OrderListResp> getOrderList(@Body SearchOrderListRequest request);

    /**
     * Takes the same request and response types as getOrderList. OrderListResp's
     * recommendSearchListFlag and emptyUrls belong to the search result.
     */
    @POST("/trade-om-app/order/getOrderListSearch")
    Call<OrderListResp> getSearchOrderList(@Body SearchOrderListRequest request);

    @POST("/trade-om-app/orderlist/getOptionalCount")
    Call<CountResponse> getOptionalCount(@Body TypeRequest request);

    @POST("/trade-om-app/orderlist/unpaidRemindBanner")
    Call<UnpaidRemindBannerResp> getUnpaidRemindBanner(@Body EmptyRequest request);

    /**
     * This method and the one below share a name and differ only in the request type. Passing an
     * OrderListBannerRequest gets both the info banners and the advert banner.
     */
    @POST("/trade-om-app/orderlist/banner")
    Call<OrderListBannerData> getOrderListBannerData(@Body OrderListBannerRequest request);

    /**
     * Passing an EmptyRequest picks this overload, which returns the advert banner alone, wrapped
     * in OrderListAdvertBannerData.data.
     */
    @POST("/trade-om-app/orderlist/advertBanner")
    Call<OrderListAdvertBannerData> getOrderListBannerData(@Body EmptyRequest request);

    @POST("/trade-om-app/orderlist/aideBanner")
    Call<OrderListAideBannerData> getOrderListAideBannerData(@Body EmptyRequest request);

    @POST("/trade-om-app/orderlist/memberAssetSend")
    Call<MemberAssetResp> memberAssetSend(@Body EmptyRequest request);

    /**
     * OrderFuseDialogResp.url is empty when there is no fuse page to show.
     */
    @POST("/trade-om-app/orderlist/fuseDialog")
    Call<OrderFuseDialogResp> orderFuseDialog(@Body EmptyRequest request);

    @POST("/trade-om-app/orderlist/fastDealSubTab")
    Call<FastDealSubTabResp> getFastDealSubTabData(@Body EmptyRequest request);

    @POST("/trade-om-app/orderlist/checkUserStatus")
    Call<BaseResponse> checkUserStatus(@Body UserIdRequest request);

    /**
     * Returns the privacy middle number to dial for the contact named in the request.
     */
    @POST("/trade-om-app/orderlist/makeOrderCall")
    Call<RealTelResponse> makeOrderCall(@Body RealTelRequest request);

    @POST("/trade-om-app/orderlist/closedAnswerCallRemind")
    Call<BaseResponse> closedAnswerCallRemind(@Body ClosedAnswerCallRemindRequest request);

    @POST("/trade-om-app/order/closeTrade")
    Call<BaseResponse> closeTrade(@Body CloseTradeRequest request);

    @POST("/trade-om-app/orderlist/authorizeReport")
    Call<BaseResponse> authorizeReport(@Body EmptyRequest request);

    @POST("/trade-om-app/orderlist/unbindPrivacyPhone")
    Call<BaseResponse> unbindPrivacyPhone(@Body UnbindPrivacyPhoneRequest request);

    /**
     * Called only through CalllogDataModel.report, whose callback ignores both the response and
     * any failure.
     */
    @POST("/trade-calllog-app/calllog/report")
    Call<BaseResponse> reportCallLog(@Body CalllogDataModel.CallLogReportRequest request);
}
