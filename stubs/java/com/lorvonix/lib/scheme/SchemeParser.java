/*
 * Stand-in for the host router's scheme handler: a plug-in's parser that the router calls with the
 * link it is given and that answers the intent of the page the link names.
 */
package com.lorvonix.lib.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public interface SchemeParser {

    Intent parse(Context context, Uri uri);
}
