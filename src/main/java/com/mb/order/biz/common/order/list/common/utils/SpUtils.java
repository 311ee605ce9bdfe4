package com.mb.order.biz.common.order.list.common.utils;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;

/**
 * Preferences of the order list (file, key, value).
 */
public class SpUtils {

    public static String get(Context context, String file, String key, String def) {
        return SharedPreferenceUtil.get(context, file, key, def);
    }

    public static boolean get(Context context, String file, String key, boolean def) {
        return SharedPreferenceUtil.get(context, file, key, def);
    }

    public static void put(Context context, String file, String key, boolean value) {
        SharedPreferenceUtil.put(context, file, key, value);
    }

    public static void put(Context context, String file, String key, String value) {
        SharedPreferenceUtil.put(context, file, key, value);
    }
}
