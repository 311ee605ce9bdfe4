/*
 * Shows a confirmation dialog built with the extension dialog helper, with the message rendered as
 * rich text and an optional close X. The caller passes all texts and flags to the constructor, may
 * set a listener, then calls show; each call to show builds and shows a new dialog. Each button
 * dismisses the dialog before it calls the listener, so with no listener set the dialog still
 * closes.
 */
package com.mb.order.biz.common.order.list.shipper.component;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.mb.lib.dialog.common.ExtensionDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

/**
 * Asks the shipper to confirm a step of an order: title, message, an optional check box and the
 * cancel and confirm buttons (an empty button text leaves that button out).
 */
public class CommandEnsureDialog {

    private final Context context;
    private final String title;
    private final String message;
    private final String cancelText;
    private final String ensureText;
    private final String checkBoxMessage;
    private final boolean checkBoxChecked;
    private final boolean showClose;
    /**
     * This field is not final and may stay null. It is read at click time, so a listener set after
     * show still receives the clicks of a dialog that is already shown.
     */
    private OnCommandEnsureDialogClickListener listener;

    public interface OnCommandEnsureDialogClickListener {
        void onEnsureClick();

        void onCancleClick();
    }

    public CommandEnsureDialog(Context context, String title, String message, String cancelText, String ensureText,
                               String checkBoxMessage, boolean checkBoxChecked, boolean showClose) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.ensureText = ensureText;
        this.checkBoxMessage = checkBoxMessage;
        this.checkBoxChecked = checkBoxChecked;
        this.showClose = showClose;
    }

    public void setOnCommandEnsureDialogClickListener(OnCommandEnsureDialogClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        ExtensionDialogBuilder builder = MBCommonDialogHelper.extension()
                .setTitle(title)
                .setContent(RichTextUtil.rich(message))
                .isNeedShowX(showClose);
        // The check box is added only when it has text. It starts in the constructor's checked
        // state, and its later state is not read back or passed to the listener.
        if (!TextUtils.isEmpty(checkBoxMessage)) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(checkBoxMessage);
            checkBox.setChecked(checkBoxChecked);
            builder.setCustomView(checkBox);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.addButton(new NegativeButton() {
                @Override
                public String buttonText() {
                    return cancelText;
                }

                @Override
                public void onClick(MBDialog dialog) {
                    // Dismissing first means the dialog closes even when no listener is set.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancleClick();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(ensureText)) {
            builder.addButton(new PositiveButton() {
                @Override
                public String buttonText() {
                    return ensureText;
                }

                @Override
                public void onClick(MBDialog dialog) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onEnsureClick();
                    }
                }
            });
        }
        // When both button texts are empty, no button is added, but the dialog is still built and
        // shown.
        builder.build(context).show();
    }
}
