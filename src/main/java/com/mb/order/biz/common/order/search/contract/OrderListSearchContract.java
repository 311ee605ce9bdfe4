package com.mb.order.biz.common.order.search.contract;

import com.mb.order.biz.common.order.search.model.resp.SearchTagInfoResponse;
import com.mb.order.biz.common.order.search.model.resp.SearchTimeTag;
import com.lorvonix.lib.calendarview.Calendar;

/**
 * The order search page and its presenter.
 */
public interface OrderListSearchContract {

    interface View {
        void onTagInfoGet(SearchTagInfoResponse response);

        void showLoading();
    }

    interface Presenter {
        /** Loads the tags for the page's entry source and hands them to the view. */
        void getSearchTagInfo(int source);

        /** Loads the tags again, for the same source. */
        void reRenderTagData();

        /** The first day of the time tag's range, or null when it sets none. */
        Calendar convertTimeTagToTime(SearchTimeTag searchTimeTag);

        /** The last day of the time tag's range: today. */
        Calendar getCurrentCalendar(SearchTimeTag searchTimeTag);
    }
}
