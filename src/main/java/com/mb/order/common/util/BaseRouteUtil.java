package com.mb.order.common.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvonix.lib.xavier.XRouter;

public class BaseRouteUtil {

    /**
     * Opens url through the host's link router; extras (may be null) go along with the intent.
     */
    public static void jumpWithXRoute(Context context, String url, Bundle extras) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (extras == null) {
            XRouter.resolve(context, url).start(context);
        } else {
            context.startActivity(XRouter.resolve(context, url).route().putExtras(extras));
        }
    }
}
