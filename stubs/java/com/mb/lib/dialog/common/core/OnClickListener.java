/* Stand-in for the host dialog library's click callback (the close X). */
package com.mb.lib.dialog.common.core;

public interface OnClickListener {

    void onClick(MBDialog dialog);
}
