package com.mb.order.common.util;

import android.content.ComponentName;
import android.content.Intent;

import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

/**
 * Intent helpers of the plug-in. replacePackage points an intent at the same page class inside the
 * plug-in's package, so the host starts it in the plug-in; an intent with no component is left as
 * it is.
 */
public class IntentExtensionKt {

    public static Intent replacePackage(Intent intent) {
        if (intent != null && intent.getComponent() != null) {
            intent.setComponent(new ComponentName(PluginUtil.getPackageName(), intent.getComponent().getClassName()));
        }
        return intent;
    }
}
