package com.mb.order.common.util;

import android.os.SystemClock;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

/**
 * Tap throttle with the interval given by the caller: a tap within intervalMillis of the last
 * accepted one is refused. Accepted taps are remembered per application.
 */
public class ConfigableFastClickUtil {

    private static long lastClickTime;
    private static Object lastApplication;

    public static synchronized boolean isCanClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        Object application = ContextUtil.get();
        if (application == lastApplication && now >= lastClickTime && now - lastClickTime < intervalMillis) {
            return false;
        }
        lastClickTime = now;
        lastApplication = application;
        return true;
    }
}
