package com.mb.order.biz.common.order.list.common.utils.logic.impl;

import android.app.Activity;

import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperation;

/**
 * The driver reports the receipt as posted.
 */
public class PostedReceiptNativeOperation extends NativeOperation<PostedReceiptNativeOperation.DataBean> {

    public PostedReceiptNativeOperation(Activity activity, DataBean data) {
        super(activity, data);
    }

    @Override
    protected String path() {
        return "/trade-om-app/operation/postedReceipt";
    }

    public static class DataBean extends NativeOperation.Data {

        public DataBean(long orderId, int clientTradeType, int orderTypeMYB, String remindEnableGPSText,
                        String domain) {
            super(orderId);
            put("clientTradeType", clientTradeType);
            put("orderTypeMYB", orderTypeMYB);
            put("domain", domain);
        }
    }
}
