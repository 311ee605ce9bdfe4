/*
 * Order tab page for filter 4, the orders waiting for a comment. getInstance stores the tracking
 * page name in the arguments and sets referSPM on the fragment itself.
 */
package com.mb.order.biz.common.order.list.common.ui.fragment;

import android.os.Bundle;

/**
 * The order tab's page of the orders waiting for the user's comment.
 */
public class PendingCmtListFragment extends OrderListTabPageFragment {

    private static final int ORDER_TYPE_FILTER_COMMENT = 4;

    public static PendingCmtListFragment getInstance(String pageName, String referSPM) {
        PendingCmtListFragment fragment = new PendingCmtListFragment();
        Bundle args = new Bundle();
        args.putString("pageName", pageName);
        fragment.setArguments(args);
        fragment.setReferSPM(referSPM);
        return fragment;
    }

    @Override
    protected int getOrderTypeFilter() {
        return ORDER_TYPE_FILTER_COMMENT;
    }

    @Override
    public String getYmmLoggerPageName() {
        // Falls back to "tab_comment" when there are no arguments or no "pageName" key.
        return getArguments() == null ? "tab_comment" : getArguments().getString("pageName", "tab_comment");
    }
}
