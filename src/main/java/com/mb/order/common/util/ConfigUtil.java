package com.mb.order.common.util;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Link and environment settings of the order plug-in: the refer spm that travels with a link
 * (query parameter "amh-refer-spm", the key the host's tracker reads), the tracking region of the
 * order pages, the environment name and the file server.
 */
public class ConfigUtil {

    private static final String KEY_REFER_SPM = "amh-refer-spm";
    private static final String UNDEFINED = "UnDefined";
    private static final List<String> CONTENT_PAGES = Arrays.asList("tab_total", "tab_confirm", "tab_intransit",
            "tab_willpay", "tab_comment", "tab_urgent_processing", "bill_list_distribution", "order_search_list");

    /**
     * Adds spm to url as the refer spm, before any "#" fragment. An empty url or spm leaves url
     * as it is.
     */
    public static String addSPM(String url, String spm) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(spm)) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        return url + (url.contains("?") ? "&" : "?") + KEY_REFER_SPM + "=" + spm + fragment;
    }

    /**
     * The link is opened from the page view of pageName.
     */
    public static String addPvSPM(String url, String pageName) {
        return TextUtils.isEmpty(pageName) ? url : addSPM(url, SpmUtil.pvSpm(pageName));
    }

    /**
     * The link is opened by a tap on elementId in region of pageName.
     */
    public static String addClickReferSPM(String url, String pageName, String region, String elementId) {
        return TextUtils.isEmpty(pageName) ? url : addSPM(url, SpmUtil.spm(pageName, region, elementId));
    }

    private static final List<String> MAIN_PAGES = Arrays.asList("virtual_cargo_assigned_dialog",
            "virtual_cargo_assigned_dialog_ordinary");

    /**
     * The tracking region of the order list pages, "Contents", and of the assigned-order notice,
     * "Main"; "UnDefined" for other pages.
     */
    public static String getRegionByPageName(String pageName) {
        if (MAIN_PAGES.contains(pageName)) {
            return "Main";
        }
        return CONTENT_PAGES.contains(pageName) ? "Contents" : UNDEFINED;
    }

    /**
     * The environment the app runs in (system property "env": "Dev", "QA" or "Release", the
     * default).
     */
    public static String getCurEnvName() {
        return System.getProperty("env", "Release");
    }

    /**
     * A full url stays as it is; a stored file path gets the file server in front (system
     * property "file.base", else the backend address "api.base").
     */
    public static String getFileServerUrl(String path) {
        if (TextUtils.isEmpty(path) || URLUtil.isNetworkUrl(path)) {
            return path;
        }
        String server = System.getProperty("file.base", System.getProperty("api.base", ""));
        if (server.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        } else if (!server.isEmpty() && !server.endsWith("/") && !path.startsWith("/")) {
            path = "/" + path;
        }
        return server + path;
    }
}
