/*
 * Stand-in for the host's privacy authorisation: every item counts as granted, so no popup is
 * shown (the callback hears "dialog_unshown") and nothing else happens.
 */
package com.lorvonix.lib.privacy.service;

import android.app.Activity;
import android.util.Log;

import com.lorvonix.lib.privacy.service.model.CallBackReason;

import java.util.Map;

public class StandInPrivacyAuthService implements PrivacyAuthService {

    @Override
    public boolean checkAuthItemWithPop(Activity activity, String page, long authItem, boolean showPop,
                                        Map<String, String> extra, CommonCallBack callBack) {
        if (callBack != null) {
            callBack.onCallBack(new CallBackReason("dialog_unshown"));
        }
        return false;
    }

    @Override
    public void checkBackgroundAlivePermission(Activity activity, long scene, Map<String, String> extra) {
        Log.i("PrivacyAuthService", "checkBackgroundAlivePermission " + scene);
    }
}
