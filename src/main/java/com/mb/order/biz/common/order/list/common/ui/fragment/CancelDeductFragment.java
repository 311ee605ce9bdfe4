package com.mb.order.biz.common.order.list.common.ui.fragment;

/**
 * The order tab's page of the cancelled orders and the deductions.
 */
public class CancelDeductFragment extends OrderListTabPageFragment {

    private static final int ORDER_TYPE_FILTER_CANCEL = 5;

    @Override
    protected int getOrderTypeFilter() {
        return ORDER_TYPE_FILTER_CANCEL;
    }

    @Override
    public String getYmmLoggerPageName() {
        return "tab_cancelrefund";
    }
}
