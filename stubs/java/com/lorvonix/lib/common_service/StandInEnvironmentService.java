/*
 * Stand-in for the host's environment: the static (H5) server is the system property
 * "static.base" (default https://static.example/).
 */
package com.lorvonix.lib.common_service;

public class StandInEnvironmentService implements IEnvironmentService {

    @Override
    public String getFullStaticUrl(String path) {
        String base = System.getProperty("static.base", "https://static.example/");
        if (path == null) {
            return base;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base + path;
    }
}
