/*
 * Caches the views of the comment section so binding code can use them directly. The constructor
 * looks each view up once by resource id in the item view, when the holder is created. Two groups
 * come from the same item view: an older layout rooted at ll_old_comment and a newer one rooted at
 * rl_new_comment, each with its own title, icon and text views. All fields are public and are
 * assigned only here.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xiwei.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.order.impl.R;

public class CommentInfoViewHolder extends BaseViewHolder {

    public TextView mTvCommentTitle;

    public ImageView mIvCommentImoji;


    public TextView mTvCommentText;

    public FlowLayout mLayoutTagContainer;

    public TextView mTvCommentDesc;

    public LinearLayout mLayoutCmmentContainer;

    public TextView mTvChangeCommentBtn;

    public TextView mTvDeleteCommentBtn;

    public LinearLayout ll_old_comment;
    public RelativeLayout rl_new_comment;
    public TextView tv_new_comment_title;
    public ImageView iv_mid_comment;
    public ImageView iv_bad_comment;
    public ImageView iv_good_comment;
    public TextView tv_mid_comment;
    public TextView tv_bad_comment;
    public TextView tv_good_comment;
    public TextView tv_comment_1;
    public TextView tv_comment_2;
    public TextView tv_comment_3;

    public CommentInfoViewHolder(int viewType, View itemView) {
        super(viewType, itemView);
        // Opens a trace bracket that AppMethodBeat.o(1882) closes at the end of the constructor.
        // Both calls carry the same number and must stay paired around the lookups.
        AppMethodBeat.i(1882);

        //旧评价布局
        mTvCommentTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mIvCommentImoji = (ImageView) itemView.findViewById(R.id.iv_comment_emoji);
        mTvCommentText = (TextView) itemView.findViewById(R.id.tv_comment_text);
        // Each cast assumes the id names a view of that class in the inflated layout. A view of
        // another class throws ClassCastException, and an id missing from the layout leaves the
        // field null.
        mLayoutTagContainer = (FlowLayout) itemView.findViewById(R.id.layout_tag_container);
        mTvCommentDesc = (TextView) itemView.findViewById(R.id.tv_comment_desc);
        mLayoutCmmentContainer = (LinearLayout) itemView.findViewById(R.id.change_comment_container);
        mTvChangeCommentBtn = (TextView) itemView.findViewById(R.id.tv_change_good_comment);
        mTvDeleteCommentBtn = (TextView) itemView.findViewById(R.id.tv_delete_comment);
        ll_old_comment = (LinearLayout) itemView.findViewById(R.id.ll_old_comment);

        //新评价布局
        rl_new_comment = (RelativeLayout) itemView.findViewById(R.id.rl_new_comment);
        tv_new_comment_title = (TextView) itemView.findViewById(R.id.tv_new_comment_title);
        // The mid, bad and good choices are looked up as three matching pairs, each an icon plus a
        // text view.
        iv_mid_comment = (ImageView) itemView.findViewById(R.id.iv_mid_comment);
        iv_bad_comment = (ImageView) itemView.findViewById(R.id.iv_bad_comment);
        iv_good_comment = (ImageView) itemView.findViewById(R.id.iv_good_comment);
        tv_mid_comment = (TextView) itemView.findViewById(R.id.tv_mid_comment);
        tv_bad_comment = (TextView) itemView.findViewById(R.id.tv_bad_comment);
        tv_good_comment = (TextView) itemView.findViewById(R.id.tv_good_comment);
        tv_comment_1 = (TextView) itemView.findViewById(R.id.tv_comment_1);
        tv_comment_2 = (TextView) itemView.findViewById(R.id.tv_comment_2);
        tv_comment_3 = (TextView) itemView.findViewById(R.id.tv_comment_3);
        AppMethodBeat.o(1882);
    }
}
