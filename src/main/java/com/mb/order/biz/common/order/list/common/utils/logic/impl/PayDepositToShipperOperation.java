package com.mb.order.biz.common.order.list.common.utils.logic.impl;

import android.app.Activity;

import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperation;

/**
 * The driver pays the deposit over to the shipper.
 */
public class PayDepositToShipperOperation extends NativeOperation<PayDepositToShipperOperation.DataBean> {

    public PayDepositToShipperOperation(Activity activity, DataBean data) {
        super(activity, data);
    }

    @Override
    protected String path() {
        return "/trade-tm-app/driver/payDepositToShipper";
    }

    public static class DataBean extends NativeOperation.Data {

        public DataBean(OrderListItem item) {
            super(item.orderId);
        }
    }
}
