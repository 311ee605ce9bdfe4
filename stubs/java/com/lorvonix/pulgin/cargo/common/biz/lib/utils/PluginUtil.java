/*
 * Stand-in for the plug-in common library's plug-in helper: the plug-in's package, and the switch
 * of a host context to the plug-in's, which here (one program) is the same context.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.utils;

import android.app.Activity;
import android.content.Context;

public class PluginUtil {

    public static String getPackageName() {
        return "com.lorvonix.biz.order.impl";
    }

    public static Context changePluginToCurrentPlugin(Context context) {
        return context;
    }

    public static Activity changePluginToCurrentPlugin(Activity activity) {
        return activity;
    }
}
