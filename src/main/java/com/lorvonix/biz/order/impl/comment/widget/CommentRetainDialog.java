/*
 * A modal dialog with a title, a message and two equal-width buttons, all built in code without an
 * XML layout. setData fills in the texts and the page name; each button tap logs an event under
 * that page before it acts. "残忍离开" dismisses the dialog and then finishes the host Activity, which
 * it finds by unwrapping the dialog's context; "继续评价" only dismisses. The dialog cannot be
 * cancelled by back or outside taps, so one of the two buttons ends it.
 */
package com.lorvonix.biz.order.impl.comment.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.lorvonix.biz.order.impl.common.comment.model.RetainPopDlgData;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.DensityUtil;

/**
 * Asks a user who leaves the comment page to stay and rate: "继续评价" keeps the page, "残忍离开"
 * closes it. Taps are logged under the page the dialog is shown for.
 */
public class CommentRetainDialog extends AppCompatDialog {
    private final TextView tvTitle;
    private final TextView tvMessage;
    private String mPage;

    public CommentRetainDialog(Context context) {
        // The AppCompat light alert theme supplies the dialog window's frame and dimming; the
        // content view is built in code below.
        super(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
        int padding = DensityUtil.dip2px(context, 20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, 0);
        tvTitle = text(17, "#333333");
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        tvMessage = text(15, "#666666");
        tvMessage.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(tvTitle);
        root.addView(tvMessage);
        LinearLayout buttons = new LinearLayout(getContext());
        TextView leave = button("残忍离开", "#666666");
        leave.setOnClickListener(v -> {
            log("leave");
            dismiss();
            // The context passed in may be a wrapper; when no Activity is found underneath, the
            // dialog still closes but no page is finished.
            Activity activity = activityOf(context);
            if (activity != null) {
                activity.finish();
            }
        });
        TextView stay = button("继续评价", "#FA871E");
        stay.setOnClickListener(v -> {
            log("continue");
            dismiss();
        });
        // Zero width with weight 1 on each button splits the horizontal row into equal halves,
        // with leave on the left.
        buttons.addView(leave, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(stay, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        // Back presses and outside taps are ignored, so the dialog closes only through a button,
        // and each close is logged.
        setCancelable(false);
    }

    /**
     * Call before showing: log() reads mPage, so taps on a dialog whose setData was never called
     * are logged with a null page. A null data clears both texts.
     */
    public void setData(RetainPopDlgData data, String page) {
        mPage = page;
        tvTitle.setText(data == null ? null : data.title);
        tvMessage.setText(data == null ? null : data.message);
    }

    private void log(String elementId) {
        // The spm value is built from the page, the fixed "retainPopup" block and the element id,
        // so each button gets its own tap event.
        YmmLogger.commonLog().page(mPage).elementId(elementId)
                .param("spm", SpmUtil.spm(mPage, "retainPopup", elementId)).tap().enqueue();
    }

    private TextView text(int sp, String color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // Color.parseColor throws on an unparseable color; both callers pass six-digit hex
        // literals.
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    private TextView button(String label, String color) {
        TextView button = text(16, color);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(getContext(), 14);
        button.setPadding(0, padding, 0, padding);
        return button;
    }

    private static Activity activityOf(Context context) {
        // Walks down the chain of base contexts until it reaches an Activity or a context that is
        // not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
