package com.mb.order.biz.common.order.list.common.network;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;

/**
 * Reports a call made from the order list to the call log (fire and forget): by a driver, by a
 * shipper to the driver (otherUid), or to a special line's operator.
 */
public class CalllogDataModel {

    public static final int CALLER_DRIVER = 1;
    public static final int CALLER_CONSIGNOR = 2;
    public static final int CALLER_SPECIAL_LINE = 3;

    public static void getDriverCalllogDataResp(Context context, String orderId) {
        report(context, new CallLogReportRequest(CALLER_DRIVER, orderId, null));
    }

    public static void getConsignorCalllogDataResp(Context context, String orderId, String otherUid) {
        report(context, new CallLogReportRequest(CALLER_CONSIGNOR, orderId, otherUid));
    }

    public static void getSpecialLineCalllogDataResp(Context context, String msgId, String driverUserId) {
        report(context, new CallLogReportRequest(CALLER_SPECIAL_LINE, msgId, driverUserId));
    }

    private static void report(Context context, CallLogReportRequest request) {
        OrderService.get().reportCallLog(request).enqueue(context, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Who called (callerType), about which order or cargo (id) and whom (otherUid, may be null).
     */
    public static class CallLogReportRequest implements IGsonBean {
        public final int callerType;
        public final String id;
        public final String otherUid;

        CallLogReportRequest(int callerType, String id, String otherUid) {
            this.callerType = callerType;
            this.id = id;
            this.otherUid = otherUid;
        }
    }
}
