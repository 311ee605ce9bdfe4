package com.lorvonix.biz.order.impl.common.intent;

import android.content.Intent;

import com.mb.order.common.util.IntentExtensionKt;

/**
 * Points an intent at the same page class inside the plug-in's package (see
 * IntentExtensionKt.replacePackage).
 */
public class OrderIntentAdapter {

    public static Intent replacePackage(Intent intent) {
        return IntentExtensionKt.replacePackage(intent);
    }
}
