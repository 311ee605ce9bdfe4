/*
 * An image view that starts with a placeholder and loads a contact's avatar URL cropped to a
 * circle, going back to the placeholder when the URL is empty.
 */
package com.mb.order.biz.common.order.list.common.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mb.order.biz.common.R;
import com.lorvonix.lib.loader.ImageLoader;

/**
 * The round avatar of an order's contact.
 */
public class OrderContactAvatarLayout extends AppCompatImageView {

    public OrderContactAvatarLayout(Context context) {
        this(context, null);
    }

    public OrderContactAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setImageResource(R.drawable.orderlist_avatar_placeholder);
    }

    public void bindAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            // Resetting here matters for recycled rows, which would otherwise keep the previous
            // contact's picture.
            setImageResource(R.drawable.orderlist_avatar_placeholder);
            return;
        }
        ImageLoader.with(getContext()).load(url).circle().into(this);
    }
}
