package com.mb.order.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;

/**
 * The order lists' UI helpers: those of the call log, with the order lists' own empty look.
 */
public class CommonUiOperation extends com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation {

    /**
     * The no-data look of an order list: "暂无订单", with the network error's hint and refresh
     * text hidden. A no-order label that the list gave its tab in onFindEmptyLayout (in transit)
     * stays. Like the call log's, it does not call showEmpty.
     */
    public static void setNoDataError(final Activity activity, final XwEmptyLayout emptyLayout) {
        if (activity == null || emptyLayout == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView title = emptyLayout.getTextView1();
                if (!title.getText().toString().endsWith("订单")) {
                    title.setText("暂无订单");
                }
                emptyLayout.getTextView2().setVisibility(View.GONE);
                emptyLayout.getTextView3().setVisibility(View.GONE);
                emptyLayout.getButton().setVisibility(View.GONE);
            }
        });
    }
}
