package com.lorvonix.biz.order.impl.common.tab.base;

import android.os.SystemClock;

/**
 * Drops taps that come within a given time of the last accepted one.
 */
public class ConfigableFastClickUtil {

    private static long sLastClickTime = -1;

    /**
     * True, and remembered, when at least intervalMs passed since the last accepted tap (or the
     * clock was reset since).
     */
    public static synchronized boolean isCanClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime >= 0 && now >= sLastClickTime && now - sLastClickTime < intervalMs) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
