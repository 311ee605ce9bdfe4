package com.lorvonix.biz.order.impl.common.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

/**
 * Picks the look of the app flavour (YMM or HCB).
 */
public class StyleUtil {

    public static void setImageSrc(ImageView imageView, int ymmResId, int hcbResId) {
        imageView.setImageResource(AppClientUtil.isYMMApp() ? ymmResId : hcbResId);
    }

    /**
     * A see-through window without a title, for pages that only show a loading dialog. Call it
     * before super.onCreate.
     */
    public static void setPayLoadingDialogTheme(Activity activity) {
        activity.setTheme(R.style.PayLoadingDialogTheme);
    }
}
