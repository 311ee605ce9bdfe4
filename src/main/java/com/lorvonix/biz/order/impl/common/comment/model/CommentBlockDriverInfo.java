package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * The offer to block the driver shown on the comment page: its text, and the page that blocks
 * (it answers RESULT_OK once the driver is blocked).
 */
public class CommentBlockDriverInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("jumpUrl")
    public String jumpUrl;
}
