/*
 * Order tab page for filter 12, the shipper's payments awaiting financial review. It always builds
 * the shipper's list, whatever the client role, and turns lazy loading off. A change in the list's
 * orders goes to the IRefreshTab given at construction, or up to the parent fragment when none was
 * given.
 */
package com.mb.order.biz.common.order.list.common.ui.fragment;

import android.content.Context;

import com.mb.order.biz.common.order.list.common.interfaces.IRefreshTab;
import com.mb.order.biz.common.order.list.shipper.ui.OrderListFragmentConsignor;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

/**
 * The shipper's order tab page of the payments waiting for the financial review. A change of its
 * orders has the order tab count them again.
 */
public class FinancialPaymentListFragment extends OrderListTabPageFragment {

    private static final int ORDER_TYPE_FILTER_FINANCIAL = 12;

    private final IRefreshTab refreshTab;

    /**
     * Used when the fragment is re-created without arguments. With a null refreshTab, list changes
     * go to the parent through the base class.
     */
    public FinancialPaymentListFragment() {
        this(null);
    }

    public FinancialPaymentListFragment(IRefreshTab refreshTab) {
        this.refreshTab = refreshTab;
        // Stored only on this page; onViewCreated copies it into the list, so it takes effect only
        // if it is set before the view is made.
        setLazyLoad(false);
    }

    public void setOutContext(Context context) {
        setOutterContext(context);
    }

    @Override
    protected int getOrderTypeFilter() {
        return ORDER_TYPE_FILTER_FINANCIAL;
    }

    @Override
    public String getYmmLoggerPageName() {
        return "tab_financial_review";
    }

    /**
     * Replaces the base choice between driver and shipper lists, so a driver client also gets the
     * shipper's list here.
     */
    @Override
    protected PtrPagerFragment<?, ?, ?> createList() {
        return OrderListFragmentConsignor.getInstance(getOrderTypeFilter(), getYmmLoggerPageName(), referSPM, false);
    }

    @Override
    public void onSubListRefresh() {
        if (refreshTab != null) {
            refreshTab.refreshTab();
        } else {
            super.onSubListRefresh();
        }
    }
}
