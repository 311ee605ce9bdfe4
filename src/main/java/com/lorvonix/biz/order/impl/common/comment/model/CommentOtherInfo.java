package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * The rules of one rating (score 5, 3 or 1): what must be filled in (commentFlag bits: 1 picture,
 * 2 text, 4 tag), the input hint and whether the text editor opens by itself.
 */
public class CommentOtherInfo {
    @SerializedName("score")
    public int score;
    @SerializedName("commentFlag")
    public int commentFlag;
    @SerializedName("hint")
    public String hint;
    @SerializedName("showCmtEdit")
    public boolean showCmtEdit;
}
