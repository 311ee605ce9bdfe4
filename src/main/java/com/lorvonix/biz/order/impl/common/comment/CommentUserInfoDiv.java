/*
 * Builds a horizontal row in code: a 48dp avatar, then a column of two text lines. The constructor
 * creates every child view once. fillData only sets their content, so it can be called again with
 * new data.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;

/**
 * The other party of the rated order: avatar, the route "from - to" and a line about them.
 */
public class CommentUserInfoDiv extends LinearLayout {
    private final ImageView ivAvatar;
    private final TextView tvRoute;
    private final TextView tvDesc;

    public CommentUserInfoDiv(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp on all four sides of the row, reused as the gap between the avatar and the text
        // column.
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(padding, padding, padding, padding);
        ivAvatar = new ImageView(context);
        // The default avatar stays in place until fillData gets a non-empty URL.
        ivAvatar.setImageResource(R.drawable.icon_avatar_default);
        int size = DensityUtil.dip2px(context, 48);
        addView(ivAvatar, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        tvRoute = text(context, 16, "#333333");
        tvDesc = text(context, 13, "#999999");
        texts.addView(tvRoute);
        texts.addView(tvDesc);
        // Width 0 with weight 1 lets the text column take all the width the avatar leaves.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private static TextView text(Context context, int sp, String color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    public void fillData(String avatarUrl, String startCity, String endCity, String desc) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            // A null or empty URL skips loading and keeps whatever image is already shown. A real
            // URL loads the picture cropped to a circle.
            ImageLoader.with(getContext()).load(avatarUrl).circle().into(ivAvatar);
        }
        // Null cities become empty strings, so ("Shanghai", null) shows "Shanghai - ".
        tvRoute.setText((startCity == null ? "" : startCity) + " - " + (endCity == null ? "" : endCity));
        tvDesc.setText(desc);
    }
}
