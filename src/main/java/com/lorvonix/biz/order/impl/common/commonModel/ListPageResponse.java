package com.lorvonix.biz.order.impl.common.commonModel;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

/**
 * A page of items and whether a further page exists.
 */
public class ListPageResponse<T> extends BaseResponse {
    @SerializedName("list")
    public List<T> list;
    @SerializedName("hasMore")
    private boolean hasMore;

    public boolean hasMore() {
        return hasMore;
    }
}
