package com.mb.order.biz.common.order.list.common.utils.logic.impl;

import android.app.Activity;

import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperation;

/**
 * The shipper confirms the goods are loaded.
 */
public class ConfirmLoadingOperation extends NativeOperation<ConfirmLoadingOperation.DataBean> {

    public ConfirmLoadingOperation(Activity activity, DataBean data) {
        super(activity, data);
    }

    @Override
    protected String path() {
        return "/trade-om-app/operation/confirmLoading";
    }

    public static class DataBean extends NativeOperation.Data {

        public DataBean(OrderListItem item) {
            super(item.orderId);
        }
    }
}
