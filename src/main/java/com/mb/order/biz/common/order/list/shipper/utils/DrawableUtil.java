package com.mb.order.biz.common.order.list.shipper.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * Shape drawables of the shipper's rows.
 */
public class DrawableUtil {

    /**
     * A rectangle of color with corners of radius px and a stroke (strokeWidth px, strokeColor;
     * none when strokeWidth is 0).
     */
    public static GradientDrawable getRectangleShapeDrawable(int color, int radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * A dot of color with the radius px.
     */
    public static GradientDrawable getCiclePointDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(radius * 2, radius * 2);
        return drawable;
    }
}
