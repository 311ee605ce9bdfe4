/*
 * Sets the left compound drawable of a TextView and keeps its top, right and bottom ones.
 */
package com.mb.order.common.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewUtil {

    /**
     * Puts drawable left of the text at its own size; null clears it.
     */
    public static void setDrawableLeft(TextView textView, Drawable drawable) {
        if (textView == null) {
            return;
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable gets its
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    public static void setDrawableLeft(TextView textView, int drawableRes) {
        if (textView == null) {
            return;
        }
        // A resource id of 0 clears the left drawable instead of being looked up.
        setDrawableLeft(textView, drawableRes == 0 ? null : textView.getContext().getDrawable(drawableRes));
    }
}
