package com.mb.order.biz.common.order.list.common.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

/**
 * A bubble tip beside a row's call icon: its text (rich text) and a close X. A tap on the text
 * goes to the listener's onItemClick, a tap on the X closes the tip and tells onCLoseClick.
 */
public class TipsView extends LinearLayout {

    private final TextView textView;
    private final TextView closeView;

    public interface OnEventListener {
        void onCLoseClick();

        boolean onItemClick();
    }

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFF3E8);
        textView = new TextView(context);
        textView.setTextColor(0xFFFF5B00);
        addView(textView);
        closeView = new TextView(context);
        closeView.setText(" ×");
        closeView.setTextColor(0xFF999999);
        addView(closeView);
        setVisibility(GONE);
    }

    /**
     * Shows tip next to anchor (leftMargin px from it); true when shown, false (hidden) for an
     * empty tip. closeOnItemClick also closes the tip when the listener handled the tap.
     */
    public boolean bindCallData(ImageView anchor, String tip, int leftMargin, final boolean closeOnItemClick,
                                final OnEventListener listener) {
        if (TextUtils.isEmpty(tip) || anchor == null || anchor.getVisibility() != VISIBLE) {
            setVisibility(GONE);
            return false;
        }
        textView.setText(RichTextUtil.rich(tip));
        setPadding(leftMargin, 0, 0, 0);
        setVisibility(VISIBLE);
        textView.setOnClickListener(v -> {
            if (listener != null && listener.onItemClick() && closeOnItemClick) {
                setVisibility(View.GONE);
            }
        });
        closeView.setOnClickListener(v -> {
            setVisibility(View.GONE);
            if (listener != null) {
                listener.onCLoseClick();
            }
        });
        return true;
    }
}
