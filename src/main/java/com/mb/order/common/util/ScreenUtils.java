package com.mb.order.common.util;

import android.content.Context;

/**
 * Screen measures: dp to pixels, rounded to the nearest pixel.
 */
public class ScreenUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
