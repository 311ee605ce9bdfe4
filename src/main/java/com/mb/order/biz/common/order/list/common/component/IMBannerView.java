package com.mb.order.biz.common.order.list.common.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mb.order.biz.common.order.list.common.model.request.OrderListAideBannerData;
import com.mb.order.common.util.DisplayUtils;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;

/**
 * The fixed IM banner of the shipper's revamped order tab: icon, text, unread count and a button
 * that opens its link for a result.
 */
public class IMBannerView extends LinearLayout {

    private final ImageView iconView;
    private final TextView textView;
    private final TextView unreadView;
    private final TextView buttonView;

    public IMBannerView(Context context) {
        this(context, null);
    }

    public IMBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtils.dip2px(context, 10);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(0xFFFFF3E8);
        iconView = new ImageView(context);
        int icon = DisplayUtils.dip2px(context, 20);
        addView(iconView, new LayoutParams(icon, icon));
        textView = new TextView(context);
        textView.setTextColor(0xFF333333);
        textView.setPadding(padding / 2, 0, padding / 2, 0);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        unreadView = new TextView(context);
        unreadView.setTextColor(0xFFFFFFFF);
        unreadView.setBackgroundColor(0xFFFA3A3A);
        unreadView.setPadding(padding / 2, 0, padding / 2, 0);
        addView(unreadView);
        buttonView = new TextView(context);
        buttonView.setTextColor(0xFFFF5B00);
        buttonView.setPadding(padding, 0, 0, 0);
        addView(buttonView);
        setVisibility(GONE);
    }

    public void setData(final OrderListAideBannerData.Data.FixedBannerResp banner, final Fragment fragment,
                        final int requestCode) {
        if (banner == null) {
            setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(banner.iconUrl)) {
            iconView.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(banner.iconUrl).into(iconView);
        } else {
            iconView.setVisibility(GONE);
        }
        textView.setText(RichTextUtil.rich(banner.text));
        unreadView.setVisibility(banner.unreadCount > 0 ? VISIBLE : GONE);
        unreadView.setText(banner.unreadCount > 99 ? "99+" : String.valueOf(banner.unreadCount));
        buttonView.setVisibility(TextUtils.isEmpty(banner.buttonText) ? GONE : VISIBLE);
        buttonView.setText(banner.buttonText);
        setOnClickListener(v -> {
            if (TextUtils.isEmpty(banner.url) || fragment == null || !fragment.isAdded()) {
                return;
            }
            Intent intent = Router.route(getContext(), Uri.parse(banner.url));
            if (intent != null) {
                fragment.startActivityForResult(intent, requestCode);
            }
        });
    }
}
