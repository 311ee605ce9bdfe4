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

/**
 * Opens a link through the host router: web links in the web container, anything else as a
 * scheme. A context that is not an Activity starts the page in a new task.
 */
public class JumpPageUtils {

    public static void jumpUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = Router.route(context, URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Ymmlog.e("JumpPageUtils", "no page for " + url);
        }
    }
}
