/*
 * Stacks a round chat icon that fills the frame and a small badge in its top-end corner, all built
 * in code. The badge starts hidden, and setUnReadImMessage is the only method that shows, hides or
 * changes it.
 */
package com.mb.order.biz.common.order.list.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mb.order.biz.common.R;

/**
 * The chat entry of an order's contact, with the count of unread messages on it.
 */
public class OrderImBadgeLayout extends FrameLayout {

    private final TextView badgeView;

    public OrderImBadgeLayout(Context context) {
        this(context, null);
    }

    public OrderImBadgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView iconView = new TextView(context);
        iconView.setText("聊");
        iconView.setGravity(Gravity.CENTER);
        iconView.setTextColor(0xFFFF5B00);
        iconView.setBackgroundResource(R.drawable.orderlist_round_stroke);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badgeView = new TextView(context);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badgeView.setTextColor(0xFFFFFFFF);
        badgeView.setBackgroundResource(R.drawable.orderlist_badge);
        badgeView.setGravity(Gravity.CENTER);
        // The badge wraps its text and is added after the icon, so it is drawn on top of it at the
        // top-end corner.
        addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        badgeView.setVisibility(GONE);
    }

    /**
     * Shows count on the badge (99+ above 99); none hides it.
     */
    public void setUnReadImMessage(int count) {
        // A zero or negative count hides the badge rather than showing 0.
        if (count <= 0) {
            badgeView.setVisibility(GONE);
            return;
        }
        // Caps the text so the badge stays narrow: 5 shows "5" and 100 shows "99+".
        badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
        badgeView.setVisibility(VISIBLE);
    }
}
