package com.mb.order.common.util;

import android.text.TextUtils;

/**
 * The file server: a relative path from the backend becomes a full URL on it. The server's
 * address is a setting, the system property "file.base" (else the backend's "api.base").
 */
public class ConfigUtil {

    public static String getFileServerUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = System.getProperty("file.base", System.getProperty("api.base", "http://localhost:8080/"));
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }
}
