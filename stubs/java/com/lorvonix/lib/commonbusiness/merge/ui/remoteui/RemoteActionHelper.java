/*
 * Stand-in for the host's server-button executor: type 1 opens the button's link for requestCode,
 * type 2 shows its dialog (each dialog button is executed in turn when tapped), type 3 hands the
 * button to the listener's native action and type 5 shows its text as a toast.
 */
package com.lorvonix.lib.commonbusiness.merge.ui.remoteui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;

public class RemoteActionHelper {

    public static void exeBtnAction(final Activity activity, final ButtonData buttonData,
                                    final ExeActionListener listener, final int requestCode) {
        if (activity == null || buttonData == null) {
            return;
        }
        switch (buttonData.getType()) {
            case 1:
                if (!TextUtils.isEmpty(buttonData.getAction())) {
                    try {
                        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(buttonData.getAction())),
                                requestCode);
                    } catch (ActivityNotFoundException e) {
                        Log.w("RemoteActionHelper", "no page for " + buttonData.getAction());
                    }
                }
                break;
            case 2:
                DlgData dialog = buttonData.getDialogData();
                if (dialog == null || dialog.getButtons() == null) {
                    return;
                }
                InfoDialogBuilder builder = MBCommonDialogHelper.info().setTitle(dialog.getTitle())
                        .setContent(dialog.getMessage()).isNeedShowX(dialog.isShowClose())
                        .setCancelable(dialog.getCancelable() != 1);
                for (final ButtonData each : dialog.getButtons()) {
                    builder.addButton(new PositiveButton() {
                        @Override
                        public String buttonText() {
                            return each.getText();
                        }

                        @Override
                        public void onClick(MBDialog mbDialog) {
                            mbDialog.dismiss();
                            exeBtnAction(activity, each, listener, requestCode);
                        }
                    });
                }
                builder.build(activity).show();
                break;
            case 3:
                if (listener != null) {
                    listener.exeAction(buttonData);
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(buttonData.getText())) {
                    Toast.makeText(activity, buttonData.getText(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
