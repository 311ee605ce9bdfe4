/* Stand-in for the host tracker's spm ids: "page.region.element"; a page view is "page.0.0". */
package com.lorvonix.lib.tracker.service.pub;

public class SpmUtil {

    public static String spm(String page, String region, String element) {
        return part(page) + "." + part(region) + "." + part(element);
    }

    public static String pvSpm(String page) {
        return spm(page, "0", "0");
    }

    private static String part(String value) {
        return value == null ? "" : value;
    }
}
