/*
 * Stand-in for the host's alert dialog builder: a title, a message and up to two buttons (a
 * button runs its listener, then closes the dialog), or a caller's view placed in a RelativeLayout
 * with a margin, height, gravity and window animation.
 */
package com.lorvonix.lib.commonbusiness.ymmbase.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiwei.ymm.widget.dialog.XWBaseDialog;

public class XWAlertDialog {

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;
        private View view;
        private int viewMargin;
        private int dialogHeight;
        private int gravity = Gravity.CENTER;
        private int animationResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setViewMargin(int viewMargin) {
            this.viewMargin = viewMargin;
            return this;
        }

        public Builder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimationResId(int animationResId) {
            this.animationResId = animationResId;
            return this;
        }

        public XWBaseDialog create() {
            XWBaseDialog dialog = new XWBaseDialog(context);
            RelativeLayout root = new RelativeLayout(dialog.getContext());
            root.setBackgroundColor(Color.WHITE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    view != null && dialogHeight > 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(viewMargin, viewMargin, viewMargin, viewMargin);
            root.addView(view != null ? view : alertView(dialog), params);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(gravity);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        dialogHeight > 0 ? dialogHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
                if (animationResId != 0) {
                    window.setWindowAnimations(animationResId);
                }
            }
            return dialog;
        }

        public XWBaseDialog show() {
            XWBaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private View alertView(final XWBaseDialog dialog) {
            Context themed = dialog.getContext();
            int padding = dp(20);
            LinearLayout content = new LinearLayout(themed);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(padding, padding, padding, padding / 2);
            if (!TextUtils.isEmpty(title)) {
                content.addView(text(themed, title, 17, "#333333"));
            }
            if (!TextUtils.isEmpty(message)) {
                content.addView(text(themed, message, 15, "#666666"));
            }
            LinearLayout buttons = new LinearLayout(themed);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, "#666666");
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, "#FA871E");
            content.addView(buttons);
            return content;
        }

        private void addButton(final XWBaseDialog dialog, LinearLayout buttons, CharSequence label,
                               final DialogInterface.OnClickListener listener, final int which, String color) {
            if (label == null) {
                return;
            }
            TextView button = text(dialog.getContext(), label, 16, color);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dp(12), 0, dp(4));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        private TextView text(Context themed, CharSequence value, int sp, String color) {
            TextView textView = new TextView(themed);
            textView.setText(value);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            textView.setTextColor(Color.parseColor(color));
            textView.setPadding(0, 0, 0, dp(8));
            return textView;
        }

        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density);
        }
    }
}
