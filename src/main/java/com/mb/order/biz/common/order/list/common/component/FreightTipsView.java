package com.mb.order.biz.common.order.list.common.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

/**
 * The explanation of a row's freight, shown under the freight line: open from the start unless
 * folded, and shown on a tap of the freight icon (show()).
 */
public class FreightTipsView extends TextView {

    private String tip;

    public FreightTipsView(Context context) {
        this(context, null);
    }

    public FreightTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(0xFF666666);
        setBackgroundColor(0xFFF5F5F5);
        setVisibility(GONE);
    }

    /**
     * Binds tip to the freight line anchor; iconOffset is where the icon sits in its text (the
     * tip starts under it in the revised bubble).
     */
    public void bindFreightData(TextView anchor, String tip, boolean fold, boolean bubbleRevision, int iconOffset) {
        this.tip = tip;
        if (TextUtils.isEmpty(tip)) {
            setVisibility(GONE);
            return;
        }
        setText(RichTextUtil.rich(tip));
        if (bubbleRevision && anchor != null && anchor.getLayout() != null) {
            setPadding((int) anchor.getLayout().getPrimaryHorizontal(Math.min(iconOffset, anchor.length())), 0, 0, 0);
        }
        setVisibility(fold ? GONE : VISIBLE);
    }

    public void show() {
        if (!TextUtils.isEmpty(tip)) {
            setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }
}
