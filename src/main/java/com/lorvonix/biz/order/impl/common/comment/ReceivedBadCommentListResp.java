/*
 * Gson response model for a page of received bad comments, handing its item list and paging flag
 * to the PtrPagerFragment list base.
 */
package com.lorvonix.biz.order.impl.common.comment;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.common.comment.model.ReceivedOrPublishedCommentItem;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceivedBadCommentListResp extends PtrPagerFragment.ListBaseResponse<ReceivedOrPublishedCommentItem> implements IGsonBean {

    @SerializedName("all")
    public int all;

    @SerializedName("receivedBadCommentTitle")
    public String receivedBadCommentTitle;

    /**
     * Starts as an empty list, so getListData returns an empty list rather than null when the JSON
     * lacks this field.
     */
    @SerializedName("list")
    public List<ReceivedOrPublishedCommentItem> list = new ArrayList<>();

    @Override
    public List<ReceivedOrPublishedCommentItem> getListData() {
        return this.list;
    }

    /**
     * Flips the lowest bit of all: all = 1 gives 0 and all = 0 gives 1, so a response flagged with
     * all = 1 reports no further pages.
     */
    @Override
    public int hasMore() {
        return all ^ 1;
    }
}
