package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.comment.model.NewCommentInfo;

/**
 * A row of a user's comment list: a comment (the server's item), the summary header or the "no
 * comments" placeholder (itemType).
 */
public class UserCommentItem {
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_EMPTY = 2;

    public int itemType = TYPE_COMMENT;
    public transient NewCommentInfo commentInfoResp;

    @SerializedName("userName")
    public String userName;
    @SerializedName("score")
    public int score;
    @SerializedName("content")
    public String content;
    @SerializedName("createTime")
    public long mCreateTime;

    /**
     * Makes this item the summary header.
     */
    public void setCommentInfoResp(NewCommentInfo commentInfoResp) {
        this.commentInfoResp = commentInfoResp;
        this.itemType = TYPE_HEADER;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
