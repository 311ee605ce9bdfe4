/*
 * Renders the parts of a pending payment as a vertical list. Each part gets one horizontal line,
 * where the name takes the spare width and the amount sits at the right end.
 */
package com.mb.order.biz.common.order.list.shipper.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.order.biz.common.order.list.shipper.model.response.PendingPayItem;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

import java.util.List;

/**
 * The parts of a pending payment, one line each: name on the left, amount on the right.
 */
public class CustompayItemchartview extends LinearLayout {

    public CustompayItemchartview(Context context) {
        this(context, null);
    }

    public CustompayItemchartview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDataAndShow(List<PendingPayItem.SubPayInfo> infos) {
        // Old lines are removed first, so repeated calls replace the content instead of appending
        // to it. A null or empty list hides the whole view.
        removeAllViews();
        if (infos == null || infos.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (PendingPayItem.SubPayInfo info : infos) {
            // Null entries are skipped, so a list holding only nulls leaves the view visible but
            // empty.
            if (info == null) {
                continue;
            }
            LinearLayout line = new LinearLayout(getContext());
            TextView name = new TextView(getContext());
            name.setTextColor(0xFF666666);
            name.setText(RichTextUtil.rich(info.name));
            // Weight 1 with zero width lets the name fill whatever the amount leaves, which pushes
            // the amount to the right; the amount keeps its wrap size.
            line.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView amount = new TextView(getContext());
            amount.setTextColor(0xFF333333);
            amount.setText(RichTextUtil.rich(info.amount));
            line.addView(amount);
            addView(line);
        }
    }
}
