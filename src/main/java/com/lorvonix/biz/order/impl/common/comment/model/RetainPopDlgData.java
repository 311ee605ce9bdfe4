package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * The texts of the popup that asks the user to stay and rate.
 */
public class RetainPopDlgData {
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
}
