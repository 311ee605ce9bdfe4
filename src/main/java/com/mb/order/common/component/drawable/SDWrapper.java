package com.mb.order.common.component.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded-rectangle backgrounds built in code.
 */
public class SDWrapper {

    /** All four corners rounded by radius (px), filled with color. */
    public static GradientDrawable getCorner(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** All four corners rounded, filled and with a 1px stroke. */
    public static GradientDrawable getCorner(int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = getCorner(fillColor, radius);
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    /** Only the two top corners rounded, filled and with a 1px stroke. */
    public static GradientDrawable getTop2Corner(int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(1, strokeColor);
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        return drawable;
    }
}
