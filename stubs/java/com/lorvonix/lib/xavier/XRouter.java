/*
 * Stand-in for the host's link router: resolve(context, url) gives the VIEW intent for the url
 * (route) and starts it from a Context, Fragment or Activity.
 */
package com.lorvonix.lib.xavier;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

public class XRouter {

    private final String url;

    private XRouter(String url) {
        this.url = url == null ? "" : url;
    }

    public static XRouter resolve(Context context, String url) {
        return new XRouter(url);
    }

    public Intent route() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public void start(Context context) {
        Intent intent = route();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("XRouter", "no page for " + url);
        }
    }

    public void startForResult(Fragment fragment, int requestCode) {
        try {
            fragment.startActivityForResult(route(), requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("XRouter", "no page for " + url);
        }
    }

    public void startForResult(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(route(), requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("XRouter", "no page for " + url);
        }
    }
}
