/*
 * Declares the POST endpoints for call records: lists by cargo for the driver and shipper sides, a
 * list by driver, driver and shipper summaries, deleting one record, the top-or-cancel switch, the
 * floating tips check, and two calls that clear unread counts. Each method sends its request bean
 * through @Body, or no body at all, and returns a Call typed with the response class the caller
 * reads.
 */
package com.lorvonix.biz.order.impl.calllog;

import com.mb.lib.network.response.BaseResponse;
import com.lorvonix.biz.order.impl.calllog.request.CallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.CalllogTopOrCancelReq;
import com.lorvonix.biz.order.impl.calllog.request.ConsignorDriverCallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.ConsignorGoodsCallLogReq;
import com.lorvonix.biz.order.impl.calllog.request.DeleteByCargoAndUidReq;
import com.lorvonix.biz.order.impl.calllog.request.GetNewDataListRequestBean;
import com.lorvonix.biz.order.impl.calllog.response.CallLogResponse;
import com.lorvonix.biz.order.impl.calllog.response.CalllogClearUnReadResponse;
import com.lorvonix.biz.order.impl.calllog.response.CheckTipsResponse;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorDriverCallResponse;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorGoodsCallLogResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CallLogService {
    /**
     * 查询电联列表（按货源）
     */
    @POST("/call-record-app/driverInfo/queryRecordByCargo")
    Call<CallLogResponse> getCallLogList(@Body CallLogReq callLogReq);

    /**
     * 查询司机端电联汇总列表
     */
    @POST("/call-record-app/driverInfo/querySummary")
    Call<CallLogResponse> querySummaryByCargoAndFromUidListDriver(@Body GetNewDataListRequestBean request);

    /**
     * 查询货主端电联汇总列表
     */
    @POST("/call-record-app/shipperInfo/queryAggregateSummary")
    Call<ConsignorGoodsCallLogResponse> querySummaryByCargoAndFromUidListShipper(@Body GetNewDataListRequestBean request);

    /**
     * 查询货主电联列表（按货源）
     */
    @POST("/call-record-app/shipperInfo/queryRecordByCargo")
    Call<ConsignorGoodsCallLogResponse> getConsignorGoodsCallLogList(@Body ConsignorGoodsCallLogReq req);

    /**
     * 查询货主电联列表（按司机）
     */
    @POST("/call-record-app/shipperInfo/queryRecordByDriver")
    Call<ConsignorDriverCallResponse> getConsignorDriverCallLogList(@Body ConsignorDriverCallLogReq req);

    /**
     * 删除单条电联记录
     */
    @POST("/call-record-app/msg/delRecord")
    Call<BaseResponse> deleteByCargoAndUid(@Body DeleteByCargoAndUidReq request);

    /**
     * Sends CalllogTopOrCancelReq to the switchTop path. Unlike the query calls, the reply is a
     * plain BaseResponse with no typed payload, so callers can check the result but get no data
     * back.
     */
    @POST("/call-record-app/operate/switchTop")
    Call<BaseResponse> topOrCancel(@Body CalllogTopOrCancelReq request);

    /**
     * 查询悬浮窗提示
     */
    @POST("/call-record-app/tips/checkTips")
    Call<CheckTipsResponse> queryDriverSuspendInfo();

    /**
     * Takes no body and targets the /ymm-im-app prefix instead of /call-record-app, so it reaches
     * a different backend path from the other calls here.
     */
    @POST("/ymm-im-app/cargoSummary/clearAllCargoUnReadCount")
    Call<CalllogClearUnReadResponse> setClearAllCargoUnread();

    /**
     * Sends ConsignorGoodsCallLogReq as the body, the same bean that getConsignorGoodsCallLogList
     * uses, to clear the unread counts of the cargo it names.
     */
    @POST("/ymm-im-app/cargoSummary/clearAllUnReadCountByCargoId")
    Call<CalllogClearUnReadResponse> setClearAllCargoUnreadByCargoId(@Body ConsignorGoodsCallLogReq req);
}
