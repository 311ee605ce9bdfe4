/*
 * Builds a white, horizontally centred card in code: a 64dp avatar with the default picture, then
 * the name, the rate in 40sp bold orange and the description. bindData sets the texts at once but
 * only stores the avatar URL. The share image loader later reads getImageUrlList and loads that
 * URL into the avatar view, so bindData must run before it. With no URL the list is empty and the
 * default avatar stays.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShareGoodRate;
import com.lorvonix.biz.order.impl.common.comment.share.CommentShareImageLoadHelper;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

/**
 * The "good rate" share card: avatar, name, the rate in large type and a line under it.
 */
public class CommentShareGoodRateView extends LinearLayout implements CommentShareImageLoadHelper.ImageLoadView {
    private final ImageView ivAvatar;
    private final TextView tvName;
    private final TextView tvRate;
    private final TextView tvDesc;
    /**
     * Null until bindData runs; getImageUrlList then yields an empty list.
     */
    private String mAvatarUrl;

    public CommentShareGoodRateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(context, 24);
        setPadding(padding, padding, padding, padding);
        ivAvatar = new ImageView(context);
        ivAvatar.setImageResource(R.drawable.icon_avatar_default);
        int size = DensityUtil.dip2px(context, 64);
        addView(ivAvatar, new LayoutParams(size, size));
        tvName = ShareCardTexts.text(context, 16, "#333333");
        tvRate = ShareCardTexts.text(context, 40, "#FF5B00");
        tvRate.setTypeface(Typeface.DEFAULT_BOLD);
        tvDesc = ShareCardTexts.text(context, 14, "#666666");
        addView(tvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvRate, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvDesc, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(CommentShareGoodRate data) {
        mAvatarUrl = data.avatarUrl;
        tvName.setText(data.userName);
        // goodRate is shown as given, with no formatting here.
        tvRate.setText(data.goodRate);
        tvDesc.setText(data.desc);
    }

    @Override
    public List<CommentShareImageLoadHelper.ImageUrlBean> getImageUrlList() {
        return ShareCardTexts.avatar(ivAvatar, mAvatarUrl);
    }
}
