package com.lorvonix.biz.order.impl.common.point;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text that tells the user about points to earn.
 */
public class PointsTextView extends TextView {

    public PointsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
