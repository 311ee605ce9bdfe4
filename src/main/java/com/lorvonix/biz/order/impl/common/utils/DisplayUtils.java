package com.lorvonix.biz.order.impl.common.utils;

import android.content.Context;

import com.lorvonix.lib.util.DensityUtil;

/**
 * Display sizes for the order pages.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
