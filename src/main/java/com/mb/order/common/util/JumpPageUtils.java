/*
 * Opens a link by resolving it through the app's Router into an intent and starting that intent
 * from the given context.
 */
package com.mb.order.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;

public class JumpPageUtils {

    /**
     * Opens url: a web address as a web page, anything else as a link of the app.
     */
    public static void jumpUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // A web address is first wrapped as a web page link; any other string, such as an app
        // scheme, is routed as it is.
        Uri uri = URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url);
        Intent intent = Router.route(context, uri);
        if (intent == null) {
            return;
        }
        // A page started from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Ymmlog.w("JumpPageUtils", "no page for " + url);
        }
    }
}
