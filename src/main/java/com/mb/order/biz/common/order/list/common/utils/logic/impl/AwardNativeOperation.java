package com.mb.order.biz.common.order.list.common.utils.logic.impl;

import android.app.Activity;

import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperation;

/**
 * The driver claims the award of an order (the award's trigger).
 */
public class AwardNativeOperation extends NativeOperation<AwardNativeOperation.DataBean> {

    public AwardNativeOperation(Activity activity, DataBean data) {
        super(activity, data);
    }

    @Override
    protected String path() {
        return "/trade-om-app/operation/award";
    }

    public static class DataBean extends NativeOperation.Data {

        public DataBean(String triggerId, long orderId) {
            super(orderId);
            put("triggerId", triggerId);
        }
    }
}
