package com.lorvonix.biz.order.impl.common.utils;

import android.text.TextUtils;

/**
 * Addresses of the servers the plug-in talks to.
 */
public class ConfigUtil {

    /**
     * A file key of the file server as a full address (file.base, else the api.base setting, in
     * front); a full address or an empty key stays as it is.
     */
    public static String getFileServerUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = System.getProperty("file.base", System.getProperty("api.base", ""));
        if (TextUtils.isEmpty(base)) {
            return path;
        }
        return base.endsWith("/") && path.startsWith("/") ? base + path.substring(1)
                : base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }
}
