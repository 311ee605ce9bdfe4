/* Stand-in for the host's user service; the host's stand-in is StandInUserService. */
package com.lorvonix.lib.common_service;

import android.content.Context;

public interface IUserService {

    /** Opens the customer service page. */
    void contactService(Context context);
}
