/*
 * Pixel sizes of the screen: dp to px through DisplayUtils, and the display width in pixels.
 */
package com.mb.order.common.util;

import android.content.Context;

public class ScreenUtils {

    public static int dp2px(Context context, float dpValue) {
        return DisplayUtils.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
