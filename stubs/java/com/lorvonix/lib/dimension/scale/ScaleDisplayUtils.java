/*
 * Stand-in for the host's large-font ("scaled") display helper: the app counts as scaled when the
 * system font scale is above 1. Sizes are dp turned into pixels; the plug-in's context and
 * resources are the caller's own.
 */
package com.lorvonix.lib.dimension.scale;

import android.content.Context;
import android.content.res.Resources;

public class ScaleDisplayUtils {

    public static boolean isScaled() {
        return Resources.getSystem().getConfiguration().fontScale > 1f;
    }

    /** The size in pixels of dp at normal scale, whatever the font scale. */
    public static int keepSize(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The size in pixels of dp, grown by the font scale. */
    public static int scaleSize(Context context, int dp) {
        Resources resources = context.getResources();
        return Math.round(dp * resources.getDisplayMetrics().density * resources.getConfiguration().fontScale);
    }

    public static Context createKeepScaledPluginContext(Context context, String pluginPackageName) {
        return context;
    }

    public static Resources getPluginResourceProxy(Context context, Resources resources) {
        return resources;
    }
}
