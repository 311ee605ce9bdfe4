/* Stand-in for the host's UI helpers: a short toast, and the phone dialer for a number. */
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class UiTools {

    public static void showToast(Context context, String msg) {
        ToastUtil.showToast(context, msg);
    }

    public static void sendToCall(Context context, String telephone) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (telephone == null ? "" : telephone)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("UiTools", "no dialer: " + e.getMessage());
        }
    }
}
