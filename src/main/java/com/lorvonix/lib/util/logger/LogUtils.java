package com.lorvonix.lib.util.logger;

import android.util.Log;

/**
 * Debug log of the util library.
 */
public class LogUtils {

    private static final String TAG = "LibUtil";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
