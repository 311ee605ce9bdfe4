package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request to give up rating an order.
 */
public class CancelCommentReq {
    @SerializedName("orderId")
    public long orderId;
}
