package com.mb.order.biz.common.order.search.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mb.order.biz.common.order.list.driver.ui.OrderListFragmentDriver;
import com.mb.order.biz.common.order.list.shipper.ui.OrderListFragmentConsignor;
import com.lorvonix.biz.order.impl.ClientUtil;

import java.util.ArrayList;

/**
 * The order search result page, which hosts the role's order list in search mode: the orders of the
 * keyword, created from start to end (ms), with the chosen tags and switches. It is opened from the
 * search page (open source 0), so the list's "search again" goes back to that page.
 */
public class OrderSearchResultActivity extends FragmentActivity {

    /** The host tracker reads the refer spm of a page from this extra. */
    private static final String KEY_SPM = "amh-refer-spm";
    private static final String KEY_KEYWORD = "search_keyword";
    private static final String KEY_ONLY_IN_TRANSIT = "only_search_in_transit";
    private static final String KEY_START = "start_time";
    private static final String KEY_END = "end_time";
    private static final String KEY_TAGS = "search_tags_list";
    private static final String KEY_SINGLE_KEYS = "query_other_app";
    private static final int OPEN_SOURCE_SEARCH_PAGE = 0;

    public static void start(Activity activity, String spm, String keyword, boolean onlySearchInTransit, long start,
                             long end, ArrayList<Integer> tags, ArrayList<Integer> singleSelectedKeys) {
        Intent intent = new Intent(activity, OrderSearchResultActivity.class);
        intent.putExtra(KEY_SPM, spm);
        intent.putExtra(KEY_KEYWORD, keyword);
        intent.putExtra(KEY_ONLY_IN_TRANSIT, onlySearchInTransit);
        intent.putExtra(KEY_START, start);
        intent.putExtra(KEY_END, end);
        intent.putIntegerArrayListExtra(KEY_TAGS, tags);
        intent.putIntegerArrayListExtra(KEY_SINGLE_KEYS, singleSelectedKeys);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        String keyword = intent.getStringExtra(KEY_KEYWORD);
        boolean onlyInTransit = intent.getBooleanExtra(KEY_ONLY_IN_TRANSIT, false);
        long start = intent.getLongExtra(KEY_START, 0);
        long end = intent.getLongExtra(KEY_END, System.currentTimeMillis());
        ArrayList<Integer> tags = intent.getIntegerArrayListExtra(KEY_TAGS);
        ArrayList<Integer> singleSelectedKeys = intent.getIntegerArrayListExtra(KEY_SINGLE_KEYS);
        Fragment list = ClientUtil.isDriverClient()
                ? OrderListFragmentDriver.getInstance(0, 0, true, getPageName(), onlyInTransit, keyword, start, end,
                        OPEN_SOURCE_SEARCH_PAGE, tags, singleSelectedKeys)
                : OrderListFragmentConsignor.getInstance(0, 0, true, getPageName(), onlyInTransit, keyword, start, end,
                        OPEN_SOURCE_SEARCH_PAGE, tags, singleSelectedKeys);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
    }

    /** The tracking page name of the search results. */
    public String getPageName() {
        return "order_search_list";
    }
}
