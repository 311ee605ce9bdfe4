/*
 * Shows the enterprise-cashier password prompt by packing the payment details into a Bundle and
 * launching InputPassWordDialog; the outcome goes to the ResultCallback registered on that dialog
 * class.
 */
package com.lorvonix.biz.order.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.order.pay.ResultCallback;
import com.mb.order.biz.shipper.enterprisecashier.ui.InputPassWordDialog;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderPayService;

public class OrderPayServiceImpl implements CommonOrderPayService {

    @Override
    public void enterprisePasswordInput(Context context, long tradeAmount, long signSubjectId, String bankName, String walletAccountType, ResultCallback callback) {
        AppMethodBeat.i(71);
        // The context is swapped for the current plugin's context, which must be an Activity
        // because its launching intent's extras are read next; any other type fails the cast, and
        // the IllegalStateException catch below does not cover that.
        context = PluginUtil.changePluginToCurrentPlugin(context);

        // The calling activity's extras are carried over, and the payment fields are put on top of
        // them, replacing any keys with the same name.
        Bundle bundle = ((Activity) context).getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("find_url", "ymm://flutter.trade/shipper/send-captcha");
        bundle.putInt("dialog_type", 1);
        bundle.putLong("tradeAmount", tradeAmount);
        bundle.putLong("signSubjectId", signSubjectId);
        bundle.putString("bankName", bankName);
        bundle.putString("walletAccountType", walletAccountType);

        try {

            Intent intent = InputPassWordDialog.buildIntent(context, bundle);
            // The callback is stored statically on the dialog class before the start, so it is
            // already in place when the dialog reports back.
            InputPassWordDialog.setCallback(callback);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (IllegalStateException e) {
            Ymmlog.e("InputPassWordDialog", "2 error : " + e.getMessage());
        }
        AppMethodBeat.o(71);
    }
}
