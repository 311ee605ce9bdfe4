/*
 * Stand-in for the host's app flavour check: the YMM app unless the system property "app" is
 * "hcb" (the HCB app).
 */
package com.lorvonix.lib.commonbusiness.ymmbase.util;

public class AppClientUtil {

    public static boolean isYMMApp() {
        return !isHCBApp();
    }

    public static boolean isYMMApp(android.content.Context context) {
        return isYMMApp();
    }

    public static boolean isHCBApp() {
        return "hcb".equals(System.getProperty("app"));
    }
}
