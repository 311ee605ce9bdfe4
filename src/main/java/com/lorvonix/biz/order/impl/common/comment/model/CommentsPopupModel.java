package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The order list's rating popup: how many orders wait for a rating, and the order when there is
 * one.
 */
public class CommentsPopupModel extends BaseResponse {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("commentNum")
    public int commentNum;
}
