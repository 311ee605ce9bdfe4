package com.lorvonix.biz.order.impl.common.mvpBase;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

import java.util.List;

/**
 * Pages a list into its view with a creation-time cursor: the first page starts at cursor 0, each
 * shown page moves the cursor to its last item, and a further page is asked for while the last
 * answer said there is more (also by a load-more footer, as its page retriever).
 */
public abstract class BaseListPresenter<V extends IBaseListView> implements AutoMoreAdapterDecorator.PageRetriever {

    protected V mView;
    protected long mLastCreateTime;
    private boolean mHasMore;

    public void attachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    /**
     * True when there is no view to show a result in any more.
     */
    public boolean isDetach() {
        return mView == null || !LifecycleUtils.isActive(mView.getContext());
    }

    /**
     * Asks for the first page (isRequestMore false) or the page after mLastCreateTime.
     */
    public abstract void requestData(boolean isRequestMore);

    /**
     * Loads the first page with the view's loading state.
     */
    public void startListFirstLoad() {
        mLastCreateTime = 0;
        mHasMore = false;
        mView.showEnterViewLoading();
        requestData(false);
    }

    /**
     * Loads the first page again (pull to refresh).
     */
    public void refresh() {
        mLastCreateTime = 0;
        mHasMore = false;
        requestData(false);
    }

    protected boolean firstPageIsEmpty(boolean isRequestMore, List list) {
        return !isRequestMore && CollectionUtil.isEmpty(list);
    }

    protected void fillData(boolean isRequestMore, List list) {
        if (isRequestMore) {
            mView.addData(list);
        } else {
            mView.setData(list);
        }
    }

    protected void notifyListDataShow(boolean hasMore, long lastCreateTime) {
        mHasMore = hasMore;
        mLastCreateTime = lastCreateTime;
        mView.showContentView();
    }

    /**
     * A further page came back empty.
     */
    protected void notifyListDataLoadEnd(boolean hasMore) {
        mHasMore = hasMore;
        mView.showContentView();
    }

    protected void notifyListEmptyResult() {
        mHasMore = false;
        mView.showEmptyView();
    }

    protected void notifyListDataLoadError(boolean isRequestMore) {
        mView.showErrorView();
    }

    @Override
    public boolean hasMore() {
        return mHasMore;
    }

    @Override
    public void retrieveNextPage() {
        requestData(true);
    }
}
