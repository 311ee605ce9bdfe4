/*
 * Stand-in for the host's router: a link becomes a VIEW intent for it; the plug-in's own pages
 * take their links through intent filters in the manifest. A null link gives null.
 */
package com.lorvonix.lib.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Router {

    public static Intent route(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
