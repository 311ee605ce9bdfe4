package com.mb.order.common.util;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Shows a server image in an ImageView: an empty url clears the view, any other url is loaded by
 * the caller's action.
 */
public class TradeImageUtil {

    public interface Callback {
        void action();
    }

    public static void setImage(ImageView imageView, String url, Callback callback) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        if (callback != null) {
            callback.action();
        }
    }
}
