/*
 * Builds an MBDialog for an agreement: a title and rich-text message from the info's dialog data,
 * a CheckBox as the custom view, and one positive button. The setters only store values. build
 * reads info once, so setInfo must come before build, but callback is a field read at click time,
 * so it can still be set later. On click the dialog is dismissed and the callback gets the box's
 * state at that moment.
 */
package com.mb.order.biz.common.core.notice.push.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.common.core.notice.push.model.resp.MYDAuthAgreeInfo;
import com.mb.order.biz.common.order.list.common.model.response.ExpandButtonData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

/**
 * The agreement dialog: the agreement's message, a check box to accept it and the confirm
 * button, which tells whether the box was ticked.
 */
public class MYDAuthAgreementDialog {

    public static class Builder {

        public interface MYDConfirmProtocolCallback {
            void onResult(boolean checked);
        }

        private final Context context;
        private MYDAuthAgreeInfo info;
        private MYDConfirmProtocolCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setInfo(MYDAuthAgreeInfo info) {
            this.info = info;
            return this;
        }

        public Builder setCallback(MYDConfirmProtocolCallback callback) {
            this.callback = callback;
            return this;
        }

        public MBDialog build() {
            final CheckBox checkBox = new CheckBox(context);
            // A missing info, missing dialog data or empty text falls back to the fixed label.
            String checkText = info == null || info.dialogData == null ? null : info.dialogData.getCheckBoxMessage();
            checkBox.setText(TextUtils.isEmpty(checkText) ? "同意协议" : checkText);
            // The box starts checked only when the dialog data says so; with no info it starts
            // unchecked.
            checkBox.setChecked(info != null && info.dialogData != null && info.dialogData.getCheckBoxChecked());
            String ensure = "确定";
            if (info != null && info.dialogData != null && info.dialogData.getButtons() != null
                    && !info.dialogData.getButtons().isEmpty()) {
                // The confirm text comes from the last button in the dialog data; no other button
                // is added, and a null or empty last text keeps the default.
                ExpandButtonData last = info.dialogData.getButtons().get(info.dialogData.getButtons().size() - 1);
                if (last != null && !TextUtils.isEmpty(last.getText())) {
                    ensure = last.getText();
                }
            }
            // Copied into a final local so the anonymous button can capture it.
            final String ensureText = ensure;
            return MBCommonDialogHelper.extension()
                    .setTitle(info == null || info.dialogData == null ? null : info.dialogData.getTitle())
                    .setContent(info == null || info.dialogData == null ? null : RichTextUtil.rich(info.dialogData.getMessage()))
                    .setCustomView(checkBox)
                    .addButton(new PositiveButton() {
                        @Override
                        public String buttonText() {
                            return ensureText;
                        }

                        @Override
                        public void onClick(MBDialog dialog) {
                            // Dismisses first, then reports; with no callback the click only
                            // closes the dialog.
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onResult(checkBox.isChecked());
                            }
                        }
                    })
                    .build(context);
        }
    }
}
