package com.mb.order.common.util;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration lookups: file links on the file server, and the tracking region of a page.
 */
public class ConfigUtil {

    private static final Map<String, String> PAGE_REGIONS = new HashMap<>();

    static {
        PAGE_REGIONS.put("tab_total", "Main");
        PAGE_REGIONS.put("virtual_cargo_assigned_dialog", "Main");
        PAGE_REGIONS.put("virtual_cargo_assigned_dialog_ordinary", "Main");
    }

    /**
     * A full link as it is; a file path becomes a link on the file server (the system property
     * "file.base", by default the API server "api.base").
     */
    public static String getFileServerUrl(String path) {
        if (TextUtils.isEmpty(path) || URLUtil.isNetworkUrl(path)) {
            return path;
        }
        String base = System.getProperty("file.base", System.getProperty("api.base", ""));
        if (base.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        }
        return base + path;
    }

    /** The region of a page's spm ids; "UnDefined" for a page that has none. */
    public static String getRegionByPageName(String pageName) {
        String region = PAGE_REGIONS.get(pageName);
        return region == null ? "UnDefined" : region;
    }
}
