/*
 * Stand-in for the host's preference helper: values in the named SharedPreferences file, typed by
 * the default given (boolean, int, long or String).
 */
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    private static SharedPreferences prefs(Context context, String file) {
        Context target = context != null ? context : ContextUtil.get();
        return target.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean get(Context context, String file, String key, boolean def) {
        return prefs(context, file).getBoolean(key, def);
    }

    public static int get(Context context, String file, String key, int def) {
        return prefs(context, file).getInt(key, def);
    }

    public static long get(Context context, String file, String key, long def) {
        return prefs(context, file).getLong(key, def);
    }

    public static String get(Context context, String file, String key, String def) {
        return prefs(context, file).getString(key, def);
    }

    public static void put(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).apply();
    }

    public static void put(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }
}
