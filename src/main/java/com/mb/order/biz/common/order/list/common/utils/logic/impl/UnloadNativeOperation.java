package com.mb.order.biz.common.order.list.common.utils.logic.impl;

import android.app.Activity;

import com.mb.order.biz.common.order.list.common.model.response.ButtonInfo;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperation;

/**
 * The driver confirms the goods are unloaded (and may take the order off the in-transit list).
 */
public class UnloadNativeOperation extends NativeOperation<UnloadNativeOperation.DataBean> {

    public UnloadNativeOperation(Activity activity, DataBean data) {
        super(activity, data);
    }

    @Override
    protected String path() {
        return "/ymm-cargoorder-app/waybill/confirmOrderUnload";
    }

    public static class DataBean extends NativeOperation.Data {

        public DataBean(OrderListItem item, ButtonInfo buttonInfo, boolean removeFromTransportList, String pageName) {
            super(item.orderId);
            put("buttonType", buttonInfo == null ? null : buttonInfo.buttonType);
            put("removeFromTransportList", removeFromTransportList);
            put("pageName", pageName);
        }
    }
}
