/* Stand-in for the host's base dialog: an AppCompat dialog that keeps its content view. */
package com.xiwei.ymm.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public class XWBaseDialog extends AppCompatDialog {

    private View contentView;

    public XWBaseDialog(Context context) {
        super(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }
}
