package com.lorvonix.biz.order.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

/**
 * Turns an intent for one of the plug-in's pages into one the host can start: the page is looked
 * up under the host's package.
 */
public class OrderIntentAdapter {

    public static Intent replacePackage(Intent intent) {
        Context host = ContextUtil.get();
        ComponentName component = intent.getComponent();
        if (component != null && host != null) {
            intent.setComponent(new ComponentName(host.getPackageName(), component.getClassName()));
        }
        return intent;
    }
}
