/* Stand-in for the host's loading dialog: a small AppCompat dialog with a spinner and a text. */
package com.lorvonix.lib.commonbusiness.ymmbase.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

public class YmmProgressDialog extends AppCompatDialog {

    public YmmProgressDialog(Context context) {
        this(context, "加载中...");
    }

    public YmmProgressDialog(Context context, String tips) {
        super(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(tips);
        text.setTextColor(Color.parseColor("#333333"));
        text.setGravity(Gravity.CENTER);
        content.addView(text);
        setContentView(content);
    }
}
