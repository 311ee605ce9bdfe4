package com.mb.order.biz.common.order.list.common.utils.logic.impl;

import android.app.Activity;

import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperation;

/**
 * The shipper confirms the receipt arrived; authResult is the answer to the agreement dialog
 * (0 none, 1 agreed, 2 not).
 */
public class ReceiptReceivedOperation extends NativeOperation<ReceiptReceivedOperation.DataBean> {

    public ReceiptReceivedOperation(Activity activity, DataBean data) {
        super(activity, data);
    }

    @Override
    protected String path() {
        return "/trade-om-app/operation/receiptReceived";
    }

    public static class DataBean extends NativeOperation.Data {

        public DataBean(OrderListItem item, int authResult) {
            super(item.orderId);
            put("authResult", authResult);
        }
    }
}
