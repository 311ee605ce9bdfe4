/* Stand-in for the host's sign-in check: the user is always signed in. */
package com.lorvonix.lib.common_service;

import android.app.Activity;

public class StandInAuthenticateService implements IAuthenticateService {

    @Override
    public boolean checkStatus(Activity activity, boolean toLogin) {
        return true;
    }
}
