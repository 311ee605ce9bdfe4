/*
 * Stand-in for the host's tap throttle: a tap within 500 ms of the last accepted one is too fast
 * (isFastDoubleClick only counts taps on the same view). Accepted taps are remembered per
 * application, so a new application starts unthrottled.
 */
package com.lorvonix.lib.commonbusiness.merge.utils;

import android.os.SystemClock;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

public class FastClickUtil {

    private static final long INTERVAL = 500;

    private static long lastClickTime;
    private static int lastViewId;
    private static Object lastApplication;

    public static synchronized boolean isCanClick() {
        return !isFast(0, false);
    }

    public static synchronized boolean isFastDoubleClick(int viewId) {
        return isFast(viewId, true);
    }

    private static boolean isFast(int viewId, boolean sameViewOnly) {
        long now = SystemClock.elapsedRealtime();
        Object application = ContextUtil.get();
        boolean fast = application == lastApplication && now >= lastClickTime && now - lastClickTime < INTERVAL
                && (!sameViewOnly || viewId == lastViewId);
        if (!fast) {
            lastClickTime = now;
            lastViewId = viewId;
            lastApplication = application;
        }
        return fast;
    }
}
