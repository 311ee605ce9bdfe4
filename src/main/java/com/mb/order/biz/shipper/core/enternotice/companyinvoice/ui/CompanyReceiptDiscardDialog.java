/*
 * A dialog-styled activity, started from the intent buildIntent makes. onCreate builds and shows
 * an info dialog that cannot be cancelled, so its single button is the way out, and that button
 * finishes the activity.
 */
package com.mb.order.biz.shipper.core.enternotice.companyinvoice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.common.util.StyleUtil;
import com.wlqq.phantom.library.proxy.PluginInterceptActivity;

/**
 * Shown when the shipper gives up the enterprise registration from the push: tells that it can be
 * taken up again later, and closes on "知道了".
 */
public class CompanyReceiptDiscardDialog extends PluginInterceptActivity {

    public static Intent buildIntent(Context context) {
        return new Intent(context, CompanyReceiptDiscardDialog.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so whatever it adjusts is in place when the activity is
        // created.
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        MBDialog dialog = MBCommonDialogHelper.info()
                .setTitle("已放弃企业注册")
                .setContent("如需开具企业发票，可随时在企业信息中重新注册")
                .setCancelable(false)
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return "知道了";
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        // The superclass click runs first, then finish closes the host activity;
                        // without it the activity would remain after the dialog goes.
                        super.onClick(dialog);
                        finish();
                    }
                })
                .build(this);
        dialog.show();
    }
}
