/*
 * Builds its row in code: a title that takes the spare width and an orange button text at the
 * right, hidden until setData finds an offer. setData binds the offer and makes a click route the
 * offer's jumpUrl, with orderId appended, and start the page for a result under the given request
 * code. The hosting activity must pass its results to onActivityResult, which turns the button
 * grey and disabled once the matching result is RESULT_OK.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.common.comment.model.CommentBlockDriverInfo;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.DensityUtil;

/**
 * Offers the shipper to block the rated driver: the button opens the block page for the order
 * (for a result); once it answers RESULT_OK the bar says the driver is blocked. Without an offer
 * the bar is hidden.
 */
public class BlockDriverBar extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvBlock;
    private int mRequestCode;

    public BlockDriverBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(padding, padding / 2, padding, padding / 2);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setTextColor(Color.parseColor("#666666"));
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvBlock = new TextView(context);
        tvBlock.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvBlock.setTextColor(Color.parseColor("#FA871E"));
        addView(tvBlock, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setData(final Activity activity, final CommentBlockDriverInfo info, final String orderId, int requestCode) {
        // Stored before the checks, so onActivityResult compares against the latest code even when
        // this call hides the bar.
        mRequestCode = requestCode;
        // A null activity, a null offer or an empty jumpUrl hides the bar; a title alone does not
        // show it.
        if (activity == null || info == null || TextUtils.isEmpty(info.jumpUrl)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tvTitle.setText(info.title);
        tvBlock.setText(TextUtils.isEmpty(info.buttonText) ? "屏蔽该司机" : info.buttonText);
        // Re-enabled on each bind because a successful block disables the button.
        tvBlock.setEnabled(true);
        tvBlock.setOnClickListener(v -> {
            Intent intent = Router.route(activity, Uri.parse(info.jumpUrl).buildUpon()
                    .appendQueryParameter("orderId", orderId).build());
            if (intent == null) {
                return;
            }
            try {
                // mRequestCode is read when clicked, so a later setData call changes the code this
                // click uses.
                activity.startActivityForResult(intent, mRequestCode);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match; a cancelled or unrelated result leaves
        // the button active.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            tvBlock.setText("已屏蔽");
            tvBlock.setEnabled(false);
            tvBlock.setTextColor(Color.parseColor("#999999"));
        }
    }
}
