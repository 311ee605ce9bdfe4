package com.mb.order.biz.common.order.list.common.utils.logic.impl;

import android.app.Activity;

import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperation;

/**
 * The driver completes an order.
 */
public class CompleteOrderNativeOperation extends NativeOperation<CompleteOrderNativeOperation.DataBean> {

    public CompleteOrderNativeOperation(Activity activity, DataBean data) {
        super(activity, data);
    }

    @Override
    protected String path() {
        return "/trade-tm-app/waybill/confirmCompleteOrder";
    }

    public static class DataBean extends NativeOperation.Data {

        public DataBean(long orderId) {
            super(orderId);
        }
    }
}
