package com.mb.order.biz.driver.freightcollect.ui.activity;

import android.app.Activity;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;

/**
 * The freight-collect page, on which the collector's dialogs are shown; it shows the loading
 * dialog while they talk to the server.
 */
public class FreightCollectActivity extends Activity {

    private YmmProgressDialog mLoading;

    public void showLoading() {
        if (mLoading == null) {
            mLoading = new YmmProgressDialog(this);
            mLoading.setCancelable(false);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }
}
