package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request for the share card of one rating.
 */
public class CommentShareRequest {
    @SerializedName("commentId")
    public String commentId;

    public CommentShareRequest(String commentId) {
        this.commentId = commentId;
    }
}
