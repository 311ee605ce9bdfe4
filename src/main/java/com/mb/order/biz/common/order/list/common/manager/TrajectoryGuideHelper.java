/*
 * Shows a bubble under a row's trajectory entry with the guide's rich text and logs a view event
 * carrying the order id. The method never asks GuideManager whether the guide is due. It only
 * releases the guide slot when the bubble closes, which lets canShowGuide pass other guide types
 * again.
 */
package com.mb.order.biz.common.order.list.common.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mb.order.biz.common.order.list.common.model.response.NewUserGuidTraceModel;
import com.mb.order.common.util.DisplayUtils;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

/**
 * The first-use guide of a row's trajectory entry: a bubble under the entry with the guide's
 * text; a tap closes it.
 */
public class TrajectoryGuideHelper {

    public static void showGuide(View anchor, Context context, NewUserGuidTraceModel model, long orderId) {
        // Without a window token the popup can't attach, so it returns before anything is built or
        // logged.
        if (anchor == null || context == null || model == null || anchor.getWindowToken() == null) {
            return;
        }
        TextView text = new TextView(context);
        int padding = DisplayUtils.dip2px(context, 8);
        text.setPadding(padding, padding, padding, padding);
        text.setBackgroundColor(0xE6000000);
        text.setTextColor(0xFFFFFFFF);
        text.setText(RichTextUtil.rich(model.contentText));
        final PopupWindow window = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A touch outside, a tap on the text, or any other close all end in the dismiss listener
        // below.
        window.setOutsideTouchable(true);
        // If this were not cleared, the static showing field would keep the slot, and canShowGuide
        // would refuse every other guide type for as long as the process lives.
        window.setOnDismissListener(() -> GuideManager.onGuideDismiss(GuideManager.GuideType.Trajectory_Guide));
        text.setOnClickListener(v -> window.dismiss());
        // Offsets 0 and 0 with Gravity.START line the bubble's start edge up with the anchor's
        // start, directly below it.
        window.showAsDropDown(anchor, 0, 0, Gravity.START);
        YmmLogger.commonLog().elementId("trajectory_guide").param("order_id", orderId).view().enqueue();
    }
}
