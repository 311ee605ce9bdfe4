/*
 * Stand-in for the host's native bridge. The host's native modules (IM, audio, permissions,
 * avatar picker, ...) are not here, so every call answers at once with failure and no values.
 */
package com.mb.lib.bridge.service;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

public class StandInNativeInvokeBridgeService implements INativeInvokeBridgeService {

    @Override
    public void invoke(Context context, Map<String, Object> request, OnInvokeListener listener) {
        Log.i("NativeBridge", "invoke " + request);
        if (listener != null) {
            listener.onResult(false, Collections.<String, String>emptyMap());
        }
    }
}
