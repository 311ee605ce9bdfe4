package com.mb.order.common.component.drawable;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

/**
 * Shape drawables built in code.
 */
public class SDWrapper {

    /**
     * A solid rectangle of color with corners of radiusDp.
     */
    public static GradientDrawable getCorner(int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radiusDp * Resources.getSystem().getDisplayMetrics().density);
        return drawable;
    }
}
