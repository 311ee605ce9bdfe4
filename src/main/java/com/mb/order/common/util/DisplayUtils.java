package com.mb.order.common.util;

import android.content.Context;

/**
 * dp to pixels for the current display, rounded to the nearest pixel.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
