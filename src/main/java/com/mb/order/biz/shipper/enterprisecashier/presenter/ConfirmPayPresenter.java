/*
 * Drives the pay sheet. loadData keeps the activity as its view, shows the loading state, posts
 * the order parameters to the cashier render request and hands the result to the view.
 * proccessBtnClickPay reads hasPassword from that result to pick the next step. loadData must run
 * first, since mView is only set there.
 */
package com.mb.order.biz.shipper.enterprisecashier.presenter;

import android.app.Activity;

import com.mb.order.biz.shipper.enterprisecashier.interfaces.IConfirmPayView;
import com.mb.order.biz.shipper.enterprisecashier.model.response.ConfirmPayNetResponse;
import com.mb.order.biz.shipper.enterprisecashier.network.PayService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the pay sheet's data and decides where the pay button leads.
 */
public class ConfirmPayPresenter {

    /**
     * Set by loadData to the activity passed in, and used by both the request callbacks and
     * proccessBtnClickPay.
     */
    private IConfirmPayView mView;

    /**
     * The bound V extends Activity & IConfirmPayView lets one argument serve as the Activity that
     * enqueue and the callback take and also as the view.
     */
    public <V extends Activity & IConfirmPayView> void loadData(V activity, String orderId, String applyId,
                                                                 long couponId, String clickFromType,
                                                                 int hasCloseDialog, int payProcess,
                                                                 int freightCombination) {
        mView = activity;
        mView.showEnterViewLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("applyId", applyId);
        map.put("couponId", couponId);
        map.put("clickFromType", clickFromType);
        map.put("hasCloseDialog", hasCloseDialog);
        map.put("payProcess", payProcess);
        map.put("freightCombination", freightCombination);
        // On business success the view gets the data, on error it is given the status -1, and
        // onComplete replaces the loading state with the content view.
        ServiceManager.getService(PayService.class).getCashierInfo(map)
                .enqueue(activity, new YmmBizCallback<ConfirmPayNetResponse>(activity) {
                    @Override
                    protected void onBizSuccess(ConfirmPayNetResponse response) {
                        mView.showConfirmPay(response);
                    }

                    @Override
                    public void onError(Call<ConfirmPayNetResponse> call, ErrorInfo errorInfo) {
                        // super.onError keeps the callback's default error handling before -1 is
                        // recorded as the status reported to the host.
                        super.onError(call, errorInfo);
                        mView.setErrorCode(-1);
                    }

                    @Override
                    public void onComplete(Call<ConfirmPayNetResponse> call) {
                        super.onComplete(call);
                        mView.showContentView();
                    }
                });
    }

    /** Without a pay password the sheet offers to set one; otherwise the password is asked for. */
    public void proccessBtnClickPay(ConfirmPayNetResponse data) {
        if (data.hasPassword) {
            mView.showInputPassword(data);
        } else {
            mView.showParsswordSet(data);
        }
    }
}
