/*
 * Stand-in for the host dialog library's builder: a title (with a close X when isNeedShowX), a
 * content text of at most maxLines lines, an optional custom view and a row of buttons. A button
 * shows its buttonText() and calls its onClick(MBDialog). Every setter returns the builder itself.
 */
package com.mb.lib.dialog.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.lib.dialog.common.button.DialogButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.lib.dialog.common.core.OnClickListener;
import com.mb.lib.dialog.common.core.OnShowListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialogBuilder<B extends BaseDialogBuilder<B>> {

    private CharSequence title;
    private CharSequence content;
    private int maxLines = Integer.MAX_VALUE;
    private boolean needShowX;
    private OnClickListener closeXListener;
    private OnShowListener onShowListener;
    private boolean cancelable = true;
    private Boolean cancelableOnTouchOutside;
    private final List<DialogButton> buttons = new ArrayList<>();
    protected View customView;
    protected int viewAndButtonDividerVisibility = View.VISIBLE;
    protected int[] buttonLayoutMarginDp;

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setTitle(CharSequence title) {
        this.title = title;
        return self();
    }

    public B setContent(CharSequence content) {
        this.content = content;
        return self();
    }

    public B setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return self();
    }

    public B isNeedShowX(boolean needShowX) {
        this.needShowX = needShowX;
        return self();
    }

    public B setOnClickCloseXListener(OnClickListener listener) {
        this.closeXListener = listener;
        return self();
    }

    public B setOnShowListener(OnShowListener listener) {
        this.onShowListener = listener;
        return self();
    }

    public B setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    public B setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
        return self();
    }

    public B addButton(DialogButton button) {
        buttons.add(button);
        return self();
    }

    public MBDialog build(Context context) {
        final MBDialog dialog = new MBDialog(context);
        Context themed = dialog.getContext();
        int padding = dp(themed, 20);

        LinearLayout root = new LinearLayout(themed);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, 0);

        FrameLayout titleBar = new FrameLayout(themed);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(themed, title, 17, 0xFF333333);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleBar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (needShowX) {
            TextView closeView = text(themed, "×", 20, 0xFF999999);
            closeView.setContentDescription("close");
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeXListener != null) {
                        closeXListener.onClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            titleBar.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        root.addView(titleBar);

        if (!TextUtils.isEmpty(content)) {
            TextView contentView = text(themed, content, 15, 0xFF666666);
            contentView.setMaxLines(maxLines);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            contentView.setPadding(0, dp(themed, 12), 0, 0);
            root.addView(contentView);
        }
        if (customView != null) {
            root.addView(customView);
        }

        View divider = new View(themed);
        divider.setBackgroundColor(0xFFEEEEEE);
        divider.setVisibility(viewAndButtonDividerVisibility);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerParams.topMargin = padding;
        root.addView(divider, dividerParams);

        LinearLayout buttonRow = new LinearLayout(themed);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (buttonLayoutMarginDp != null) {
            rowParams.setMargins(dp(themed, buttonLayoutMarginDp[0]), dp(themed, buttonLayoutMarginDp[1]),
                    dp(themed, buttonLayoutMarginDp[2]), dp(themed, buttonLayoutMarginDp[3]));
        }
        for (final DialogButton button : buttons) {
            TextView buttonView = text(themed, button.buttonText(), 16, textColor(themed, button));
            buttonView.setGravity(Gravity.CENTER);
            buttonView.setPadding(0, dp(themed, 14), 0, dp(themed, 14));
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.onClick(dialog);
                }
            });
            buttonRow.addView(buttonView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttonRow, rowParams);

        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside != null ? cancelableOnTouchOutside : cancelable);
        if (onShowListener != null) {
            dialog.setOnShowListener(d -> onShowListener.onShow(dialog));
        }
        return dialog;
    }

    private static int textColor(Context context, DialogButton button) {
        if (button.textColorRes() != 0) {
            return ContextCompat.getColor(context, button.textColorRes());
        }
        if (button.textColor() != 0) {
            return button.textColor();
        }
        return button.defaultTextColor();
    }

    private static TextView text(Context context, CharSequence value, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setText(value);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        return textView;
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
