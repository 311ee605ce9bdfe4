/*
 * Stand-in for the host's key-value store (shared with its web and RN pages): string values by
 * group and key, kept in the app's SharedPreferences (one file per group). A missing key reads null.
 */
package com.lorvonix.lib.kv;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

public class KVStoreHelper {

    public static String getString(String group, String key) {
        return prefs(group).getString(key, null);
    }

    public static void save(String group, String key, String value) {
        prefs(group).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(String group) {
        return ContextUtil.get().getSharedPreferences("kv_" + group, Context.MODE_PRIVATE);
    }
}
