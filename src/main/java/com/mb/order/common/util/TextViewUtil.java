package com.mb.order.common.util;

import android.widget.TextView;

/**
 * TextView helpers.
 */
public class TextViewUtil {

    /** Puts the drawable of resId at the text's left, in its own size. */
    public static void setDrawableLeft(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
