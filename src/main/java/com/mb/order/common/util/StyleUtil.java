package com.mb.order.common.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.widget.ImageView;

import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.mb.order.biz.common.R;

/**
 * The looks that differ per app (YMM orange, HCB blue) and the window themes of the order pages.
 */
public class StyleUtil {

    public static int getOrderListItemButtonTextPrimary() {
        return AppClientUtil.isYMMApp() ? Color.parseColor("#FF5B00") : Color.parseColor("#3F7FE8");
    }

    public static int getOrderShapeRectStrokePrimary() {
        return AppClientUtil.isYMMApp() ? R.drawable.order_shape_rect_stroke_primary_ymm
                : R.drawable.order_shape_rect_stroke_primary_hcb;
    }

    public static int getOrderShapeRectStrokeNew() {
        return R.drawable.order_shape_rect_stroke_new;
    }

    /** Text colour of a dialog's confirm button. */
    public static int getDlgOkBtnTextColor() {
        return getOrderListItemButtonTextPrimary();
    }

    /** The image of the app flavour (YMM or HCB). */
    public static void setImageSrc(ImageView imageView, int ymmResId, int hcbResId) {
        imageView.setImageResource(AppClientUtil.isYMMApp() ? ymmResId : hcbResId);
    }

    /** The bottom-sheet dialog look of the enterprise cashier pages. */
    public static void setCashierDialogTheme(Activity activity) {
        activity.setTheme(R.style.CashierDialogTheme);
    }

    /**
     * Android 8.0 refuses a fixed orientation on a translucent or floating page, so such a page
     * drops its orientation there. Called before super.onCreate.
     */
    public static void dealAndroid8(Activity activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /** The floating dialog window, set before super.onCreate. */
    public static void setPayLoadingDialogTheme(Activity activity) {
        activity.setTheme(R.style.NoticeDialogTheme);
    }
}
