/* Stand-in for the host's sign-in check; the host's stand-in is StandInAuthenticateService. */
package com.lorvonix.lib.common_service;

import android.app.Activity;

public interface IAuthenticateService {

    /** True when the user is signed in; otherwise false (and, with toLogin, the host opens its sign-in page). */
    boolean checkStatus(Activity activity, boolean toLogin);
}
