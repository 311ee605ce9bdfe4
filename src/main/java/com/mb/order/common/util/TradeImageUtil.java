package com.mb.order.common.util;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Image loading hook: the caller's callback loads the image, and it runs only for a view and a
 * non-empty url.
 */
public class TradeImageUtil {

    public interface Callback {
        void action();
    }

    public static void setImage(ImageView imageView, String url, Callback callback) {
        if (imageView == null || TextUtils.isEmpty(url) || callback == null) {
            return;
        }
        callback.action();
    }
}
