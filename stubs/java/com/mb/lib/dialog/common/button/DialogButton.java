/*
 * Stand-in for the host dialog library's button: its text, what a click does (by default close the
 * dialog) and its text colour (a colour resource, else a colour, else the button's default).
 */
package com.mb.lib.dialog.common.button;

import com.mb.lib.dialog.common.core.MBDialog;

public abstract class DialogButton {

    public abstract String buttonText();

    public void onClick(MBDialog dialog) {
        dialog.dismiss();
    }

    public int textColor() {
        return 0;
    }

    public int textColorRes() {
        return 0;
    }

    /** The colour used when textColorRes and textColor give none. */
    public abstract int defaultTextColor();
}
