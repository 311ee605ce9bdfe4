/*
 * Fetches the search page's tags for an entry source and hands the reply to the view, and turns a
 * quick time tag into the first and last days of its range. The source of the last fetch is kept
 * so reRenderTagData can repeat it. Dates come from the device clock and are converted to the
 * calendar library's year, month, day form.
 */
package com.mb.order.biz.common.order.search.presenter;

import android.content.Context;

import com.mb.order.biz.common.order.search.contract.OrderListSearchContract;
import com.mb.order.biz.common.order.search.model.req.SearchTagInfoRequest;
import com.mb.order.biz.common.order.search.model.resp.SearchTagInfoResponse;
import com.mb.order.biz.common.order.search.model.resp.SearchTimeTag;
import com.mb.order.biz.common.order.search.network.OrderSearchService;
import com.lorvonix.lib.calendarview.Calendar;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * Loads the search page's tags and turns a quick time tag into its range of days.
 */
public class OrderListSearchPresenter implements OrderListSearchContract.Presenter {

    private final OrderListSearchContract.View mView;
    /**
     * Set by getSearchTagInfo; until the first fetch it stays 0, so a re-render before then asks
     * with source 0.
     */
    private int mSource;

    public OrderListSearchPresenter(OrderListSearchContract.View view) {
        mView = view;
    }

    @Override
    public void getSearchTagInfo(int source) {
        mSource = source;
        mView.showLoading();
        // The callback gets a Context only when the view is itself one; otherwise null is passed
        // on.
        Context context = mView instanceof Context ? (Context) mView : null;
        ServiceManager.getService(OrderSearchService.class).getSearchTagInfo(new SearchTagInfoRequest(source))
                .enqueue(context, new YmmBizCallback<SearchTagInfoResponse>(context) {
                    @Override
                    protected void onBizSuccess(SearchTagInfoResponse response) {
                        mView.onTagInfoGet(response);
                    }
                });
    }

    @Override
    public void reRenderTagData() {
        getSearchTagInfo(mSource);
    }

    @Override
    public Calendar convertTimeTagToTime(SearchTimeTag searchTimeTag) {
        // A null tag, or a monthCount of 0 or below, sets no start day, so null is returned.
        if (searchTimeTag == null || searchTimeTag.monthCount <= 0) {
            return null;
        }
        java.util.Calendar start = java.util.Calendar.getInstance();
        // Example: on 31 March with monthCount 1 this gives the last day of February, because
        // Calendar.add clamps the day to the shorter month.
        start.add(java.util.Calendar.MONTH, -searchTimeTag.monthCount);
        return day(start);
    }

    @Override
    public Calendar getCurrentCalendar(SearchTimeTag searchTimeTag) {
        return day(java.util.Calendar.getInstance());
    }

    private static Calendar day(java.util.Calendar date) {
        // java.util.Calendar counts months from 0, so one is added: March (2) becomes 3.
        return new Calendar(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                date.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
