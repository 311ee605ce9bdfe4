package com.mb.order.biz.common.order.list.common.utils.logic.impl;

import android.app.Activity;

import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperation;

/**
 * The shipper confirms the goods arrived.
 */
public class ConfirmArriveOperation extends NativeOperation<ConfirmArriveOperation.DataBean> {

    public ConfirmArriveOperation(Activity activity, DataBean data) {
        super(activity, data);
    }

    @Override
    protected String path() {
        return "/trade-om-app/operation/confirmArrive";
    }

    public static class DataBean extends NativeOperation.Data {

        public DataBean(OrderListItem item, String pageName, int authResult) {
            super(item.orderId);
            put("pageName", pageName);
            put("authResult", authResult);
        }
    }
}
