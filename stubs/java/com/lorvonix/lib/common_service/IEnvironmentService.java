/* Stand-in for the host's environment service; the host's stand-in is StandInEnvironmentService. */
package com.lorvonix.lib.common_service;

public interface IEnvironmentService {

    /** The full url of a page on the static (H5) server, for a path such as "/dealWaybill/index.html". */
    String getFullStaticUrl(String path);
}
