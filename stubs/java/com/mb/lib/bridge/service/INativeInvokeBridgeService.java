/*
 * Stand-in for the host's native bridge: invoke(context, {module, [business,] method, params},
 * listener); the host's stand-in is StandInNativeInvokeBridgeService.
 */
package com.mb.lib.bridge.service;

import android.content.Context;

import java.util.Map;

public interface INativeInvokeBridgeService {

    void invoke(Context context, Map<String, Object> request, OnInvokeListener listener);
}
