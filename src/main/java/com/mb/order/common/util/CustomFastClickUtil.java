package com.mb.order.common.util;

/**
 * Guards the order list's buttons against double taps: a tap within 500 ms of the last accepted
 * one is refused.
 */
public class CustomFastClickUtil {

    private static final long INTERVAL = 500;

    public static boolean isCanClick() {
        return ConfigableFastClickUtil.isCanClick(INTERVAL);
    }
}
