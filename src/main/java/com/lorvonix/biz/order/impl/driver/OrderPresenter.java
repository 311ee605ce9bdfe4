/*
 * Records a phone-call log entry for an order list item by filling a RecordDialLogReq from the
 * item and its driver info and posting it through OrderService. Nothing waits on the request, and
 * both callbacks are empty, so its outcome is never reported back.
 */
package com.lorvonix.biz.order.impl.driver;

import android.content.Context;

import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.lorvonix.biz.order.impl.driver.request.OrderService;
import com.lorvonix.biz.order.impl.driver.request.RecordDialLogReq;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;

public class OrderPresenter {

    private static final String TAG = "OrderPresenter";

    /**
     * 记录打电话日志
     */
    public void requestRecordDiaLog(final Context context, OrderListItem item) {
        // driverInfo supplies the phone number and user id below, so a missing one ends the call
        // early.
        if (context == null || item == null || item.driverInfo == null) {
            return;
        }
        Ymmlog.i(TAG, "requestRecordDiaLog" + item.clientTradeType);
        // 仅 clientTradeType 为 14 时记录
        if (item.clientTradeType != 14
        ) {
            return;
        }

        RecordDialLogReq req = new RecordDialLogReq();
        req.cargoId = item.getCargoId();
        req.orderId = item.orderId;
        req.answerType = 2;
        req.answerTel = item.driverInfo.phone;
        // dialTime is taken when the request is built, in epoch milliseconds.
        req.dialTime = System.currentTimeMillis();
        req.answerUid = item.driverInfo.getUserId();

        OrderService service = ServiceManager.getService(OrderService.class);
        Call<BaseResponse> call = service.recordDialLog(req);
        // The context goes to enqueue along with an empty callback, so neither a server error nor
        // a network failure reaches the user.
        call.enqueue(context, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }
}
