package com.mb.order.biz.common.order.list.common.utils.logic.impl;

import android.app.Activity;

import com.mb.order.biz.common.order.list.common.model.response.ButtonInfo;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.utils.logic.NativeOperation;

/**
 * The driver confirms the goods are loaded.
 */
public class LoadNativeOperation extends NativeOperation<LoadNativeOperation.DataBean> {

    public LoadNativeOperation(Activity activity, DataBean data) {
        super(activity, data);
    }

    @Override
    protected String path() {
        return "/ymm-cargoorder-app/waybill/confirmLoaded";
    }

    public static class DataBean extends NativeOperation.Data {

        public DataBean(OrderListItem item, ButtonInfo buttonInfo, String pageName) {
            super(item.orderId);
            put("buttonType", buttonInfo == null ? null : buttonInfo.buttonType);
            put("pageName", pageName);
        }
    }
}
