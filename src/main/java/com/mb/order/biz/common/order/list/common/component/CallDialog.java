/*
 * Shows a two-button confirm dialog for phoning an order's contact, with the contact's name and
 * number as its content. The negative button only closes the dialog; the positive one closes it
 * and dials callInfo.getDialNumber(). No dialog appears for an inactive activity or null info, and
 * a missing number shows a toast instead.
 */
package com.mb.order.biz.common.order.list.common.component;

import android.app.Activity;
import android.text.TextUtils;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.common.order.list.common.model.response.CallInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

/**
 * Asks before calling the other party of an order; "呼叫" dials the number.
 */
public class CallDialog {

    public static void show(final Activity activity, final CallInfo callInfo) {
        // Returns quietly when the activity fails LifecycleUtils.isActive, so no dialog is built
        // on it.
        if (!LifecycleUtils.isActive(activity) || callInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(callInfo.telephone)) {
            UiTools.showToast(activity, "暂无联系电话");
            return;
        }
        // A name, when present, is followed by a space: name "Li" with number "12345" shows "Li
        // 12345", and no name shows the number alone.
        String who = TextUtils.isEmpty(callInfo.name) ? "" : callInfo.name + " ";
        MBCommonDialogHelper.info()
                .setTitle("联系对方")
                .setContent(who + callInfo.telephone)
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return "取消";
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return "呼叫";
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                        // Dials getDialNumber() rather than the telephone field shown in the
                        // content.
                        UiTools.sendToCall(activity, callInfo.getDialNumber());
                    }
                })
                .build(activity)
                .show();
    }
}
