package com.lorvonix.biz.order.impl.common.enternotice;

import android.app.Activity;

import com.lorvonix.biz.order.impl.OrderCancelImpl;

/**
 * The older notices on entering the home page: the order-cancel notice, shown when the backend has
 * one (OrderCancelImpl.requestOrderCancel).
 */
public class MBDialogBiz {

    private static final MBDialogBiz INSTANCE = new MBDialogBiz();

    public static MBDialogBiz getInstance() {
        return INSTANCE;
    }

    public void showNoticeWhenEnter(Activity activity) {
        OrderCancelImpl.requestOrderCancel(activity);
    }
}
