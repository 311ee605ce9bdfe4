package com.mb.order.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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

    /** Background of the order tab's title bar (and status bar): white for YMM, blue for HCB. */
    public static int getOrderTabBg() {
        return AppClientUtil.isYMMApp() ? Color.WHITE : Color.parseColor("#3F7FE8");
    }

    public static int getThemeColor() {
        return getOrderListItemButtonTextPrimary();
    }

    /** A light tint of the theme colour, for selected backgrounds. */
    public static int getThemeColorLight() {
        return AppClientUtil.isYMMApp() ? Color.parseColor("#FFF1E8") : Color.parseColor("#EBF2FD");
    }

    public static int getThemeColorNewDesign() {
        return AppClientUtil.isYMMApp() ? Color.parseColor("#FF6A00") : Color.parseColor("#2F6FE0");
    }

    /** The text colour resource of the app flavour (YMM or HCB). */
    public static void setTextColor(Context context, TextView textView, int ymmColorRes, int hcbColorRes) {
        textView.setTextColor(ContextCompat.getColor(context, AppClientUtil.isYMMApp() ? ymmColorRes : hcbColorRes));
    }
}
