/*
 * Stand-in for the host's plug-in intent wrapper: an intent wrapped for the plug-in container
 * carries the real intent in the extra "plugin_wrapped_intent"; unwrapIntent gives that one back.
 * The router stand-in does not wrap, so its intents pass through as they are.
 */
package com.lorvonix.lib.commonbusiness.ymmbase.intent;

import android.content.Intent;

public class PluginIntentHelper {

    private static final String KEY_WRAPPED = "plugin_wrapped_intent";

    public static boolean isWrapped(Intent intent) {
        return intent != null && intent.getParcelableExtra(KEY_WRAPPED) instanceof Intent;
    }

    public static Intent unwrapIntent(Intent intent) {
        return isWrapped(intent) ? (Intent) intent.getParcelableExtra(KEY_WRAPPED) : intent;
    }
}
