package com.lorvonix.biz.order.impl.common.intent;

import android.content.ComponentName;
import android.content.Intent;

import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

/**
 * Points intents of the plug-in's own pages at the plug-in's package.
 */
public class OrderIntentAdapter {

    /**
     * An intent with a component gets the plug-in's package for the same class; others stay as
     * they are.
     */
    public static Intent replacePackage(Intent intent) {
        if (intent == null || intent.getComponent() == null) {
            return intent;
        }
        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), intent.getComponent().getClassName()));
        return intent;
    }
}
