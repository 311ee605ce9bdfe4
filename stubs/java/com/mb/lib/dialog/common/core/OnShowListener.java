/* Stand-in for the host dialog library's show callback. */
package com.mb.lib.dialog.common.core;

public interface OnShowListener {

    void onShow(MBDialog dialog);
}
