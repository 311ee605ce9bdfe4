package com.mb.order.biz.common.order.list.common.model.response;

import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * A page of an order list: the orders, whether it is the last page (all 1) with its end tip, the
 * IM switch, the paging cursor of the in-transit list and, for searches, the recommendation flag
 * and the links of the empty result.
 */
public class OrderListResp extends PtrPagerFragment.ListBaseResponse<OrderListItem> {
    public List<OrderListItem> list;
    public int all;
    public String tips;
    public boolean instantMsgFlag;
    public long lastItemCreateTime;
    public int recommendSearchListFlag;
    public EmptyUrl emptyUrls;

    @Override
    public List<OrderListItem> getListData() {
        return list;
    }

    /**
     * No next page once all is 1 or a page comes back empty.
     */
    @Override
    public int hasMore() {
        return all == 1 ? 0 : super.hasMore();
    }

    /** The links of an empty search result: switch account, search all. */
    public static class EmptyUrl implements IGsonBean {
        public String switchAccountUrl;
        public String orderSearchUrl;
    }
}
