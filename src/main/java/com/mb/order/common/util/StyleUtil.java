package com.mb.order.common.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;

import com.mb.order.biz.common.R;

import java.lang.reflect.Field;

/**
 * Themes that pages apply before super.onCreate.
 */
public class StyleUtil {

    /** The bottom-sheet dialog look of the enterprise cashier pages. */
    public static void setCashierDialogTheme(Activity activity) {
        activity.setTheme(R.style.CashierDialogTheme);
    }

    /**
     * Android 8.0 refuses a fixed orientation on a translucent page and throws in onCreate; there the
     * orientation is dropped before the page is created.
     */
    public static void dealAndroid8(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
