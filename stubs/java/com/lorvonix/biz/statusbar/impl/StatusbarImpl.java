/* Stand-in for the host's status bar helper: colours the activity's status bar. */
package com.lorvonix.biz.statusbar.impl;

import android.app.Activity;

public class StatusbarImpl {

    private static final StatusbarImpl INSTANCE = new StatusbarImpl();

    public static StatusbarImpl getInstance() {
        return INSTANCE;
    }

    public void setStatusBarColor(Activity activity, int color) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
