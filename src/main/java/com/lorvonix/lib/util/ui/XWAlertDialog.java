/*
 * Builds a modal alert dialog from an inflated layout. The Builder collects a title, an icon, a
 * message, button labels, callbacks and the outside-touch flag, and build() applies them to the
 * layout's views and wires the click handlers. The OK button is always shown, while the cancel
 * button and divider appear only after a setNegativeButton call. Both buttons dismiss the dialog
 * before running their callback, and a system cancel such as back or an allowed outside touch also
 * reaches the cancel callback. show() builds the dialog but displays it only for an Activity that
 * is not finishing.
 */
package com.lorvonix.lib.util.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.util.R;

/**
 * Dialog subclass with no behaviour of its own; all content and listeners are attached by
 * Builder.build.
 */
@Deprecated
public class XWAlertDialog extends Dialog {
    @Deprecated
    public XWAlertDialog(Context context) {
        super(context);
    }

    @Deprecated
    public XWAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Called after the OK button has already dismissed the dialog.
     */
    @Deprecated
    public interface OnConfirmListener {
        public void onConfirm();
    }

    /**
     * Called from two paths: the cancel button, and the dialog being cancelled by back or an
     * outside touch.
     */
    @Deprecated
    public interface OnCancelListener {
        public void onCancel();
    }

    @Deprecated
    public static class Builder {
        private CharSequence title;
        /**
         * Zero means no icon; build only shows the icon view for values greater than zero.
         */
        private int iconResId = 0;
        private CharSequence message;
        private CharSequence okText, cancelText;
        private Context ctx;
        private OnConfirmListener confirmListener;
        private OnCancelListener cancelListener;
        /**
         * Defaults to true, so tapping outside cancels the dialog unless the caller turns it off.
         */
        private boolean isCancelableFromOutSide = true;
        /**
         * Only this flag decides whether the cancel button is shown, so a null or empty label
         * still shows the button with its default text.
         */
        private boolean isCancelButtonSet = false;

        @Deprecated
        public Builder(Context ctx) {
            this.ctx = ctx;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setIcon(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence okText, OnConfirmListener listener) {
            this.okText = okText;
            this.confirmListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence cancelText, OnCancelListener listener) {
            this.cancelText = cancelText;
            this.cancelListener = listener;
            isCancelButtonSet = true;
            return this;
        }

        public Builder isCancelableFromOutSide(boolean isCancelableFromOutSide) {
            this.isCancelableFromOutSide = isCancelableFromOutSide;
            return this;
        }

        /**
         * Shows the cancel button with its default label and no callback.
         */
        public Builder setNegativeButton() {
            AppMethodBeat.i(13688);
            Builder builder = setNegativeButton(null, null);
            AppMethodBeat.o(13688);
            return builder;
        }

        public XWAlertDialog build() {
            AppMethodBeat.i(13689);
            XWAlertDialog xDialog;
            xDialog = new XWAlertDialog(ctx, R.style.XWDialogStyle);
            View view = LayoutInflater.from(ctx).inflate(R.layout.layout_xw_alert_dialog, null);
            if (iconResId > 0) {
                ImageView infoIcon = view.findViewById(R.id.info_icon);
                infoIcon.setVisibility(View.VISIBLE);
                infoIcon.setImageResource(iconResId);
            }
            TextView tvTitle = view.findViewById(R.id.tv_title);
            // Only null hides the title; an empty but non-null title keeps the view visible with
            // no text.
            if (title != null) {
                tvTitle.setText(title);
            } else {
                tvTitle.setText("");
                tvTitle.setVisibility(View.GONE);
            }
            // Without a message the title gets extra margins, 20 top and 30 bottom, set as raw
            // pixels. The cast requires the title's parent in the layout to be a LinearLayout.
            if (TextUtils.isEmpty(message)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
                params.bottomMargin = 30;
                params.topMargin = 20;
                tvTitle.setLayoutParams(params);
            }
            // Otherwise the message view keeps whatever visibility the layout gives it.
            if (!TextUtils.isEmpty(message)) {
                TextView tvMsg = view.findViewById(R.id.tv_msg);
                tvMsg.setText(message);
                tvMsg.setVisibility(View.VISIBLE);
            }
            TextView btnOk = view.findViewById(R.id.btn_ok);
            // A null or empty label falls back to a fixed default text.
            if (!TextUtils.isEmpty(okText)) {
                btnOk.setText(okText);
            } else {
                btnOk.setText("确定");
            }
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(13685);
                    // dismiss rather than cancel, so the dialog's cancel listener set below does
                    // not fire for a confirm.
                    xDialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    AppMethodBeat.o(13685);
                }
            });
            if (isCancelButtonSet) {
                // With two buttons sharing the row, the OK button switches to a background that
                // rounds only its bottom-left corner.
                btnOk.setBackgroundResource(R.drawable.bg_button_with_left_bottom_round);
                TextView btnCancel = view.findViewById(R.id.btn_cancel);
                if (!TextUtils.isEmpty(cancelText)) {
                    btnCancel.setText(cancelText);
                } else {
                    btnCancel.setText("取消");
                }
                view.findViewById(R.id.img_split_line).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(13686);
                        // dismiss does not trigger the dialog's cancel listener, so cancelListener
                        // runs exactly once for this tap.
                        xDialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                        AppMethodBeat.o(13686);
                    }
                });
            }

            xDialog.setCanceledOnTouchOutside(isCancelableFromOutSide);
            xDialog.setContentView(view);
            // Runs for back presses and allowed outside touches, even when no cancel button was
            // added.
            xDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    AppMethodBeat.i(13687);
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    AppMethodBeat.o(13687);
                }
            });
            AppMethodBeat.o(13689);
            return xDialog;
        }

        @Deprecated
        public void show() {
            AppMethodBeat.i(13690);
            XWAlertDialog dialog = build();
            // For any other context the dialog is still built but silently not shown, and the
            // caller gets no signal.
            if (ctx instanceof Activity && !((Activity) ctx).isFinishing()) {
                dialog.show();
            }
            AppMethodBeat.o(13690);
        }
    }
}
