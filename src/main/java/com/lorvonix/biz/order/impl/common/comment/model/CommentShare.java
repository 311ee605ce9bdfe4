package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The share card of one rating: who rated, when, the text, and the share subtitle.
 */
public class CommentShare extends BaseResponse {
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("userName")
    public String userName;
    @SerializedName("commentTime")
    public String commentTime;
    @SerializedName("content")
    public String content;
    @SerializedName("shareTip")
    public String shareTip;
}
