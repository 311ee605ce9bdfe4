/* Stand-in for the host's user service: customer service is the host link ymm://user/customerservice. */
package com.lorvonix.lib.common_service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens the customer service link in a new task; logs when unhandled.
 */
public class StandInUserService implements IUserService {

    @Override
    public void contactService(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ymm://user/customerservice"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("UserService", "no customer service page");
        }
    }
}
