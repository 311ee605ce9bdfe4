/* Stand-in for the host dialog library's dialog: an AppCompat dialog, built by the dialog builders. */
package com.mb.lib.dialog.common.core;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class MBDialog extends AppCompatDialog {

    public MBDialog(Context context) {
        super(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
    }
}
