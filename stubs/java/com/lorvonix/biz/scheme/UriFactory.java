/*
 * Stand-in for the host's link factory: web(url, title) is a link that opens the url itself (a
 * non-empty title goes along as the "title" query parameter); cargoChat is the host's IM chat link
 * for a cargo.
 */
package com.lorvonix.biz.scheme;

import android.net.Uri;
import android.text.TextUtils;

public class UriFactory {

    public static Uri web(String url, String title) {
        Uri uri = Uri.parse(url == null ? "" : url);
        if (!TextUtils.isEmpty(title)) {
            uri = uri.buildUpon().appendQueryParameter("title", title).build();
        }
        return uri;
    }

    public static Uri cargoChat(long otherUserId, long cargoId, String entrance, boolean disableFreeCall,
                                boolean disableChat) {
        return Uri.parse("ymm://im/cargochat").buildUpon()
                .appendQueryParameter("userId", String.valueOf(otherUserId))
                .appendQueryParameter("cargoId", String.valueOf(cargoId))
                .appendQueryParameter("entrance", entrance == null ? "" : entrance)
                .appendQueryParameter("disableFreeCall", String.valueOf(disableFreeCall))
                .appendQueryParameter("disableChat", String.valueOf(disableChat))
                .build();
    }
}
