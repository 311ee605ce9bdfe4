/* Stand-in for the host dialog library's confirm button (orange text). */
package com.mb.lib.dialog.common.button;

public abstract class PositiveButton extends DialogButton {

    @Override
    public int defaultTextColor() {
        return 0xFFFA871E;
    }
}
