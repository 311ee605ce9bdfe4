/*
 * Stand-in for the host's empty-list view: a RelativeLayout whose first child is a vertical
 * LinearLayout (centred) holding an image, three texts and a button. Text 1 is the label; the
 * others start hidden.
 */
package com.lorvonix.lib.commonbusiness.ymmbase.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class XwEmptyLayout extends RelativeLayout {

    private final ImageView imageView;
    private final TextView textView1;
    private final TextView textView2;
    private final TextView textView3;
    private final Button button;

    public XwEmptyLayout(Context context) {
        this(context, null);
    }

    public XwEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(content, contentParams);

        imageView = new ImageView(context);
        content.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView1 = newText(context, content, 15, "#333333");
        textView1.setText("暂无数据");
        textView2 = newText(context, content, 13, "#999999");
        textView2.setVisibility(View.GONE);
        textView3 = newText(context, content, 14, "#333333");
        textView3.setVisibility(View.GONE);
        button = new Button(context);
        button.setVisibility(View.GONE);
        content.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView newText(Context context, LinearLayout parent, int sp, String color) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.parseColor(color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        parent.addView(textView, params);
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView1() {
        return textView1;
    }

    public TextView getTextView2() {
        return textView2;
    }

    public TextView getTextView3() {
        return textView3;
    }

    public Button getButton() {
        return button;
    }

    public void setLabel(String label) {
        textView1.setText(label);
    }
}
