package com.mb.order.biz.common.order.list.common.utils.logic.impl;

import android.app.Activity;

import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperation;

/**
 * The driver buys the transaction insurance of an order.
 */
public class DriverBuyOrderTransactionInsureOperation extends NativeOperation<DriverBuyOrderTransactionInsureOperation.DataBean> {

    public DriverBuyOrderTransactionInsureOperation(Activity activity, DataBean data) {
        super(activity, data);
    }

    @Override
    protected String path() {
        return "/trade-om-app/operation/buyTransactionInsure";
    }

    public static class DataBean extends NativeOperation.Data {

        public DataBean(OrderListItem item) {
            super(item.orderId);
            put("role", "driver");
        }
    }
}
