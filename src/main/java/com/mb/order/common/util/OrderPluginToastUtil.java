/*
 * Shows toasts, either short or for a duration the caller gives; a null context also shows
 * nothing.
 */
package com.mb.order.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts of the plug-in's pages; an empty message shows nothing.
 */
public class OrderPluginToastUtil {

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        // Toast.makeText needs a context, so a null one returns early, the same as an empty
        // message.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }
}
