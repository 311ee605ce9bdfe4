package com.lorvonix.biz.order.impl.common.mvpBase;

import android.content.Context;

import java.util.List;

/**
 * A paged list screen as its BaseListPresenter drives it.
 */
public interface IBaseListView {

    Context getContext();

    /** Replaces the rows with the first page. */
    void setData(List data);

    /** Appends a further page. */
    void addData(List data);

    void showErrorView();

    void showEmptyView();

    void showEmptyView(CharSequence errorTip);

    void hideEmptyView();

    /** The rows are shown and loading has ended. */
    void showContentView();

    /** Loading of the first page started. */
    void showEnterViewLoading();

    void hideLoading();
}
