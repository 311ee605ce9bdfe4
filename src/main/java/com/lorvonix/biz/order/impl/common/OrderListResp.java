package com.lorvonix.biz.order.impl.common;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

import java.util.List;

/**
 * A page of orders; hasMore is 1 while the page is not empty.
 */
public class OrderListResp extends PtrPagerFragment.ListBaseResponse<OrderListResp.OrderListItem> {
    @SerializedName("list")
    public List<OrderListItem> list;

    @Override
    public List<OrderListItem> getListData() {
        return list;
    }

    /**
     * An order of the page, as far as the comment lists read it: its creation time, their cursor.
     */
    public static class OrderListItem {
        @SerializedName("createTime")
        public long createTime;
    }
}
