/*
 * Stand-in for the host tracker's refer spm: the page a screen was opened from travels in the
 * intent extra "amh-refer-spm" (or the link's query parameter of that name).
 */
package com.lorvonix.lib.tracker.service.pub;

import android.content.Intent;
import android.net.Uri;

public class ReferUtil {

    private static final String KEY_REFER_SPM = "amh-refer-spm";

    public static String getSpm(Intent intent) {
        if (intent == null) {
            return null;
        }
        String spm = intent.getStringExtra(KEY_REFER_SPM);
        Uri data = intent.getData();
        if (spm == null && data != null && data.isHierarchical()) {
            spm = data.getQueryParameter(KEY_REFER_SPM);
        }
        return spm;
    }

    /** The intent's screen is opened from the page view of pageName. */
    public static void referPVSpm(Intent intent, String pageName) {
        if (intent != null) {
            intent.putExtra(KEY_REFER_SPM, SpmUtil.pvSpm(pageName));
        }
    }

    /** The intent's screen (a tab host) is opened from the tap on element in region of pageName. */
    public static void referTapSpmToTab(Intent intent, String pageName, String region, String element) {
        if (intent != null) {
            intent.putExtra(KEY_REFER_SPM, SpmUtil.spm(pageName, region, element));
        }
    }
}
