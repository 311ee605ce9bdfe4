/* Stand-in for the host dialog library's cancel button (grey text; a click closes the dialog). */
package com.mb.lib.dialog.common.button;

public abstract class NegativeButton extends DialogButton {

    @Override
    public int defaultTextColor() {
        return 0xFF666666;
    }
}
