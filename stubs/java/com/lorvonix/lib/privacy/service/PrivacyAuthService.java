/* Stand-in for the host's privacy authorisation service; the host's stand-in is StandInPrivacyAuthService. */
package com.lorvonix.lib.privacy.service;

import android.app.Activity;

import java.util.Map;

public interface PrivacyAuthService {

    /**
     * Asks for the authorisation item (a bit of authItem) on page with a popup when it is not
     * granted yet; true when a popup is shown. The callback tells how it ended.
     */
    boolean checkAuthItemWithPop(Activity activity, String page, long authItem, boolean showPop,
                                 Map<String, String> extra, CommonCallBack callBack);

    /** Checks the background keep-alive permission for scene. */
    void checkBackgroundAlivePermission(Activity activity, long scene, Map<String, String> extra);
}
