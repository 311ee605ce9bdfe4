package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The "good rate" share card: who, the rate, a line under it, and the share subtitle.
 */
public class CommentShareGoodRate extends BaseResponse {
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("userName")
    public String userName;
    @SerializedName("goodRate")
    public String goodRate;
    @SerializedName("desc")
    public String desc;
    @SerializedName("shareTip")
    public String shareTip;
}
