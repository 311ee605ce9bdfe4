/*
 * Implements IBaseListView by appending one token per presenter call to shown, so tests can wait
 * on its size and compare the exact sequence; data calls record only the list size.
 */
package com.lorvonix.biz.order.impl.common.comment.presenter;

import android.content.Context;

import com.lorvonix.biz.order.impl.common.mvpBase.IBaseListView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen that writes down what its presenter shows: "loading", "set N", "add N", "content",
 * "empty", "error".
 */
class RecordingListView implements IBaseListView {
    /**
     * Read directly by the tests; it is never cleared, so counts accumulate across the phases of a
     * test.
     */
    final List<String> shown = new ArrayList<>();

    @Override
    public Context getContext() {
        // Presenters that need a context get the Robolectric application.
        return RuntimeEnvironment.getApplication();
    }

    @Override
    public void setData(List data) {
        shown.add("set " + data.size());
    }

    @Override
    public void addData(List data) {
        shown.add("add " + data.size());
    }

    @Override
    public void showErrorView() {
        shown.add("error");
    }

    @Override
    public void showEmptyView() {
        shown.add("empty");
    }

    @Override
    public void showEmptyView(CharSequence errorTip) {
        // The tip text is dropped, so both empty-view overloads record the same token.
        shown.add("empty");
    }

    /**
     * This hide call and hideLoading record nothing, so they never change the counts that tests
     * wait on.
     */
    @Override
    public void hideEmptyView() {
    }

    @Override
    public void showContentView() {
        shown.add("content");
    }

    @Override
    public void showEnterViewLoading() {
        shown.add("loading");
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been recorded yet.
     */
    String last() {
        return shown.get(shown.size() - 1);
    }
}
