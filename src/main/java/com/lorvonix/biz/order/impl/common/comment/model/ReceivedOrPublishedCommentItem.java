package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * A rating the user received or published; its creation time is the paging cursor.
 */
public class ReceivedOrPublishedCommentItem {
    @SerializedName("createTime")
    public long createTime;
}
