package com.mb.order.biz.common.order.search.ui;

import androidx.fragment.app.FragmentActivity;

/**
 * The order search result page, which hosts the role's order list in search mode.
 */
public class OrderSearchResultActivity extends FragmentActivity {

    /** The tracking page name of the search results. */
    public String getPageName() {
        return "order_search_list";
    }
}
