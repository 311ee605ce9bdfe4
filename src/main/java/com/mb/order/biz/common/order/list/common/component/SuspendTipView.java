/*
 * A horizontal strip with a tappable rich-text tip and a close mark. setTracking supplies the
 * page, region and element id for the view and tap logs, so it should come before setData. Once
 * the close mark is tapped, the view remembers it and every later setData keeps the strip hidden.
 * Nothing resets that flag for the life of the instance.
 */
package com.mb.order.biz.common.order.list.common.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mb.order.common.util.DisplayUtils;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

/**
 * A tip strip over a list: its text opens its link (for a result), its X closes it for good.
 */
public class SuspendTipView extends LinearLayout {

    private final TextView textView;
    private final TextView closeView;
    /**
     * Set only by the close mark and never cleared; callers can read it through isClosed.
     */
    private boolean closed;
    private String page;
    private String region;
    private String elementId;

    public SuspendTipView(Context context) {
        this(context, null);
    }

    public SuspendTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtils.dip2px(context, 10);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(0xFFFFF3E8);
        textView = new TextView(context);
        textView.setTextColor(0xFFFF5B00);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextColor(0xFF999999);
        closeView.setPadding(padding, 0, 0, 0);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setTracking(String page, String region, String elementId) {
        this.page = page;
        this.region = region;
        this.elementId = elementId;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Shows text (rich text); a tap opens url from fragment with requestCode. Empty text hides it.
     */
    public void setData(String text, final String url, final Fragment fragment, final int requestCode) {
        // A closed strip stays hidden even when given new text, which is what makes a close last
        // across rebinds.
        if (closed || TextUtils.isEmpty(text)) {
            setVisibility(GONE);
            return;
        }
        textView.setText(RichTextUtil.rich(text));
        setVisibility(VISIBLE);
        // The view log uses the tracking values present at this call, while the tap log reads them
        // again when the tap happens.
        if (!TextUtils.isEmpty(elementId)) {
            YmmLogger.commonLog().page(page).elementId(elementId).param("spm", SpmUtil.spm(page, region, elementId))
                    .view().enqueue();
        }
        textView.setOnClickListener(v -> {
            // No link, or a fragment that is null or not attached, makes the tap do nothing, so
            // startActivityForResult is never called on a detached fragment.
            if (TextUtils.isEmpty(url) || fragment == null || !fragment.isAdded()) {
                return;
            }
            if (!TextUtils.isEmpty(elementId)) {
                YmmLogger.commonLog().page(page).elementId(elementId).param("spm", SpmUtil.spm(page, region, elementId))
                        .tap().enqueue();
            }
            // Web links open through an in-app web page URI; other strings are parsed and routed
            // unchanged.
            Uri uri = URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url);
            Intent intent = Router.route(getContext(), uri);
            if (intent != null) {
                fragment.startActivityForResult(intent, requestCode);
            }
        });
        closeView.setOnClickListener(v -> {
            // closed is set so that a setData call coming later still hides the strip.
            closed = true;
            setVisibility(View.GONE);
        });
    }
}
