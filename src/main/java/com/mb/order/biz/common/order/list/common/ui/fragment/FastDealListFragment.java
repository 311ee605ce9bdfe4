package com.mb.order.biz.common.order.list.common.ui.fragment;

import android.os.Bundle;

import com.mb.order.biz.common.order.list.shipper.ui.OrderListFragmentConsignor;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The shipper's fast deal list (revamped order tab): the orders that need the shipper now. A
 * selected sub-tab narrows it to its big type (urlType) and second level.
 */
public class FastDealListFragment extends OrderListFragmentConsignor {

    private static final int ORDER_TYPE_FILTER_FAST_DEAL = 6;

    public static FastDealListFragment getInstance(String pageName, String referSPM) {
        Bundle bundle = new Bundle();
        bundle.putInt("OrderTypeFilter", ORDER_TYPE_FILTER_FAST_DEAL);
        bundle.putString("pageName", pageName);
        bundle.putString("spm", referSPM);
        FastDealListFragment fragment = new FastDealListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The sub-tab's second level: the selected key of the request. */
    public void setSecondLevel(int secondLevel) {
        singleSelectedKeys = new ArrayList<>(Collections.singletonList(secondLevel));
        if (getArguments() != null) {
            getArguments().putIntegerArrayList("query_other_app", singleSelectedKeys);
        }
    }

    /** The sub-tab's big type: the order type of the request (the filter stays fast deal). */
    public void setUrlType(int urlType) {
        mOrderType = urlType;
        if (getArguments() != null) {
            getArguments().putInt("OrderType", urlType);
        }
    }
}
