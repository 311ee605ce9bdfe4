package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * A page of the orders waiting for the shipper's rating: count orders created after the cursor
 * after (0 = from the start).
 */
public class PendingCmtRequest {
    @SerializedName("before")
    public long before;
    @SerializedName("after")
    public long after;
    @SerializedName("count")
    public int count;
}
