package com.mb.order.common.util;

import android.graphics.Color;

import com.mb.order.biz.common.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

/**
 * Colours and backgrounds of the order list's buttons, per app (YMM orange, HCB blue).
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

    public static int getDlgOkBtnTextColor() {
        return getOrderListItemButtonTextPrimary();
    }
}
