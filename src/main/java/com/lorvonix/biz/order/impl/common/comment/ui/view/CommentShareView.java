/*
 * Builds a white card in code: a head row with a 40dp default avatar beside a column of name and
 * time, then the rating's text below. bindData fills the texts and only keeps the avatar URL,
 * which the share image loader reads through getImageUrlList and loads into the avatar view. The
 * loader must therefore ask after bindData; an empty URL leaves the default picture.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShare;
import com.lorvonix.biz.order.impl.common.comment.share.CommentShareImageLoadHelper;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

/**
 * The share card of one rating: who rated and when, above the rating's text.
 */
public class CommentShareView extends LinearLayout implements CommentShareImageLoadHelper.ImageLoadView {
    private final ImageView ivAvatar;
    private final TextView tvName;
    private final TextView tvTime;
    private final TextView tvContent;
    private String mAvatarUrl;

    public CommentShareView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(context, 24);
        setPadding(padding, padding, padding, padding);
        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        ivAvatar = new ImageView(context);
        ivAvatar.setImageResource(R.drawable.icon_avatar_default);
        int size = DensityUtil.dip2px(context, 40);
        head.addView(ivAvatar, new LayoutParams(size, size));
        LinearLayout who = new LinearLayout(context);
        who.setOrientation(VERTICAL);
        // padding / 2 is 12dp, the gap between the avatar and the name column.
        who.setPadding(padding / 2, 0, 0, 0);
        tvName = ShareCardTexts.text(context, 16, "#333333");
        tvTime = ShareCardTexts.text(context, 12, "#999999");
        who.addView(tvName);
        who.addView(tvTime);
        head.addView(who);
        addView(head);
        tvContent = ShareCardTexts.text(context, 15, "#333333");
        // The same 12dp separates the content from the head row.
        tvContent.setPadding(0, padding / 2, 0, 0);
        addView(tvContent);
    }

    /**
     * Only the URL is stored here; the picture arrives when the loader handles getImageUrlList.
     */
    public void bindData(CommentShare data) {
        mAvatarUrl = data.avatarUrl;
        tvName.setText(data.userName);
        tvTime.setText(data.commentTime);
        tvContent.setText(data.content);
    }

    @Override
    public List<CommentShareImageLoadHelper.ImageUrlBean> getImageUrlList() {
        return ShareCardTexts.avatar(ivAvatar, mAvatarUrl);
    }
}
