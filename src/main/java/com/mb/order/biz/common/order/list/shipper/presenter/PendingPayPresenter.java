/*
 * Fetches the shipper's pending-pay orders by POSTing an empty request and hands the result to its
 * View. On business success the View gets the list, and on error it gets the error message. The
 * call is enqueued with the view as its first argument, and each refresh starts a new request.
 */
package com.mb.order.biz.common.order.list.shipper.presenter;

import com.mb.order.biz.common.order.list.shipper.model.response.PendingPayItem;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the shipper's orders waiting for payment for the pending-pay page.
 */
public class PendingPayPresenter {

    public interface View {
        void showPendingPay(List<PendingPayItem> items);

        void showPendingPayError(String message);
    }

    private final View view;

    public PendingPayPresenter(View view) {
        this.view = view;
    }

    /** Loads the orders again. */
    public void refresh() {
        // A service proxy is fetched from ServiceManager on every call. The list is passed on as
        // it is, so View implementations must handle null when the response carries no list.
        ServiceManager.getService(Service.class).getPendingPayList(new EmptyRequest())
                .enqueue(view, new YmmSilentCallback<PendingPayResp>() {
                    @Override
                    protected void onBizSuccess(PendingPayResp response) {
                        view.showPendingPay(response.list);
                    }

                    @Override
                    public void onError(Call<PendingPayResp> call, ErrorInfo errorInfo) {
                        view.showPendingPayError(errorInfo.getMessage());
                    }
                });
    }

    /**
     * This is the response body of the list call: the base response fields plus the orders.
     */
    public static class PendingPayResp extends BaseResponse {
        public List<PendingPayItem> list;
    }

    interface Service {
        @POST("/trade-om-app/shipper/pendingPayList")
        Call<PendingPayResp> getPendingPayList(@Body EmptyRequest request);
    }
}
