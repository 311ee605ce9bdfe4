package com.mb.order.common.util;

import android.text.TextUtils;
import android.webkit.URLUtil;

/**
 * Server settings of the module.
 */
public class ConfigUtil {

    /**
     * The URL of a file kept on the file server: a stored key is resolved against the server (the
     * setting "api.base"); a full URL stays as it is.
     */
    public static String getFileServerUrl(String path) {
        if (TextUtils.isEmpty(path) || URLUtil.isNetworkUrl(path)) {
            return path;
        }
        String base = System.getProperty("api.base", "http://localhost:8080/");
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }
}
