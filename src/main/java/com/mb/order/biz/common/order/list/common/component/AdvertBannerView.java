/*
 * Shows a server advert above a list as an image, a text strip, or both stacked in one frame, and
 * hides itself when the banner has neither. setData fills the views and logs one view event if the
 * banner has an element id. It also installs a click handler that logs a tap and starts the routed
 * screen from the given fragment, so the result returns to that fragment with requestCode. Both
 * log calls read pageName, so setPageName should come before setData.
 */
package com.mb.order.biz.common.order.list.common.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mb.order.biz.common.order.list.common.model.response.OrderListBannerData;
import com.mb.order.biz.common.order.list.common.network.TabOrderModel;
import com.mb.order.common.util.DisplayUtils;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

/**
 * The advert banner over an order list: its picture (or text); a tap opens its link for a result.
 */
public class AdvertBannerView extends FrameLayout {

    private final ImageView imageView;
    private final TextView textView;
    private String pageName;

    public AdvertBannerView(Context context) {
        this(context, null);
    }

    public AdvertBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // Lets the image keep its aspect ratio at full width with wrap-content height.
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        int padding = DisplayUtils.dip2px(context, 10);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setBackgroundColor(0xFFFFF0E6);
        textView.setTextColor(0xFFFF7000);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until setData receives a banner with an image or text.
        setVisibility(GONE);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Shows banner; a null banner, or one with neither picture nor text, hides the view.
     */
    public void setData(final OrderListBannerData.AdvertBanner banner, final Fragment fragment, TabOrderModel model,
                        final int requestCode) {
        if (banner == null || (TextUtils.isEmpty(banner.imageUrl) && TextUtils.isEmpty(banner.text))) {
            setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(banner.imageUrl)) {
            imageView.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(banner.imageUrl).into(imageView);
        } else {
            imageView.setVisibility(GONE);
        }
        textView.setVisibility(TextUtils.isEmpty(banner.text) ? GONE : VISIBLE);
        textView.setText(RichTextUtil.rich(banner.text));
        setVisibility(VISIBLE);
        // Logged on every setData call that has an element id, so binding the same banner again
        // logs another view.
        if (!TextUtils.isEmpty(banner.elementId)) {
            YmmLogger.commonLog().page(pageName).elementId(banner.elementId)
                    .param("spm", SpmUtil.spm(pageName, "Resource", banner.elementId)).view().enqueue();
        }
        // Replaces any earlier click handler, so each tap uses the latest banner, fragment and
        // requestCode.
        setOnClickListener(v -> {
            // A banner with no link, or a fragment that is null or not attached, makes the tap do
            // nothing, so startActivityForResult is never called on a detached fragment.
            if (TextUtils.isEmpty(banner.url) || fragment == null || !fragment.isAdded()) {
                return;
            }
            if (!TextUtils.isEmpty(banner.elementId)) {
                YmmLogger.commonLog().page(pageName).elementId(banner.elementId)
                        .param("spm", SpmUtil.spm(pageName, "Resource", banner.elementId)).tap().enqueue();
            }
            // http and https links are wrapped as an in-app web page URI; anything else, such as
            // an app scheme, is parsed and handed to the router unchanged.
            Uri uri = URLUtil.isNetworkUrl(banner.url) ? UriFactory.web(banner.url, "") : Uri.parse(banner.url);
            Intent intent = Router.route(getContext(), uri);
            // The router may find no target for the URI, in which case the tap ends here without
            // any message.
            if (intent != null) {
                fragment.startActivityForResult(intent, requestCode);
            }
        });
    }
}
