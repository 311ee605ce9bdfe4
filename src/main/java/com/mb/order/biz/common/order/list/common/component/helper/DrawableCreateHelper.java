package com.mb.order.biz.common.order.list.common.component.helper;

import android.graphics.drawable.GradientDrawable;

/**
 * The dots of a route timeline: green for loading places, orange for unloading places. One
 * helper is shared by all rows.
 */
public class DrawableCreateHelper {

    private static final int LOAD_COLOR = 0xFF1DB45E;
    private static final int UNLOAD_COLOR = 0xFFFF7000;

    /**
     * A round dot of sizePx for a loading (true) or unloading place.
     */
    public GradientDrawable createDot(boolean load, int sizePx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(load ? LOAD_COLOR : UNLOAD_COLOR);
        drawable.setSize(sizePx, sizePx);
        drawable.setBounds(0, 0, sizePx, sizePx);
        return drawable;
    }
}
