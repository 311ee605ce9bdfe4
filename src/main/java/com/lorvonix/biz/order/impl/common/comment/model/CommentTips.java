package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * The tip shown under the rating picker for each rating.
 */
public class CommentTips {
    @SerializedName("good")
    public String good;
    @SerializedName("middle")
    public String middle;
    @SerializedName("bad")
    public String bad;
}
