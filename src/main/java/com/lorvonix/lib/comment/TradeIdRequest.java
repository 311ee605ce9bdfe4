package com.lorvonix.lib.comment;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that names one id (an order, or a user for the user's comment summary).
 */
public class TradeIdRequest {
    @SerializedName("tradeId")
    public long tradeId;

    public TradeIdRequest(long tradeId) {
        this.tradeId = tradeId;
    }
}
