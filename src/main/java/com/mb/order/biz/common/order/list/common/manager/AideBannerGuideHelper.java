/*
 * Builds a dark bubble under an anchor view, holding the guide's rich text and a closing button,
 * and shows it in one static call. Nothing is stored and nothing records that the guide was shown,
 * so when and how often it appears rests on the caller.
 */
package com.mb.order.biz.common.order.list.common.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mb.order.biz.common.order.list.common.model.request.OrderListAideBannerData;
import com.mb.order.common.util.DisplayUtils;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

/**
 * The first-use guide of the shipper's aide banner: a bubble under the banner with the guide's
 * text and a button that closes it.
 */
public class AideBannerGuideHelper {

    public static void showGuide(View anchor, Context context, OrderListAideBannerData.Data.GuideMaskResp mask) {
        // A PopupWindow can only attach through the anchor's window token, so an anchor not yet in
        // a window returns early, as does a missing mask or empty text.
        if (anchor == null || context == null || mask == null || TextUtils.isEmpty(mask.text)
                || anchor.getWindowToken() == null) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtils.dip2px(context, 10);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xE6000000);
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(RichTextUtil.rich(mask.text));
        content.addView(text);
        TextView button = new TextView(context);
        button.setTextColor(0xFFFF5B00);
        // An empty or null buttonText falls back to the built-in label.
        button.setText(TextUtils.isEmpty(mask.buttonText) ? "知道了" : mask.buttonText);
        button.setGravity(Gravity.END);
        content.addView(button);
        // Spans the screen width and sizes to its content; the last argument makes the window
        // focusable.
        final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The lambda captures the final window; no dismiss listener is set, so nothing else learns
        // when the bubble closes.
        button.setOnClickListener(v -> window.dismiss());
        window.showAsDropDown(anchor);
    }
}
