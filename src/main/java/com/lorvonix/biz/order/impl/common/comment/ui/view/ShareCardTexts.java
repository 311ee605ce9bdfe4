/*
 * Shared builders for both share cards: text makes a TextView with a size in sp and a colour
 * parsed from a hex string, and avatar turns a card's avatar view and URL into the list the share
 * image loader reads.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.common.comment.share.CommentShareImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts and the avatar of the share cards.
 */
class ShareCardTexts {

    static TextView text(Context context, int sp, String color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // Color.parseColor throws IllegalArgumentException for an unknown colour string.
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    /**
     * The avatar to load into a card, when it has one.
     */
    static List<CommentShareImageLoadHelper.ImageUrlBean> avatar(ImageView view, String url) {
        // A new list on each call; a null or empty URL gives an empty list, so the loader skips
        // the avatar.
        List<CommentShareImageLoadHelper.ImageUrlBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            list.add(new CommentShareImageLoadHelper.ImageUrlBean(view, url, CommentShareImageLoadHelper.TYPE_IMG_AVATER));
        }
        return list;
    }
}
