/*
 * Stand-in for the host's paged list fragment: an XListView with an empty layout over it. The
 * first page (onRequest with page 1, on refreshData or pull-to-refresh onRefresh) and the next
 * page (page 2, when the list asks for more) are requested off the main thread, one at a time;
 * the response's list replaces (page 1) or extends (page 2) the SimpleListAdapter's items on the
 * main thread, and the empty layout shows while there are none. A response whose hasMore() is 0
 * turns loading more off until the next refresh. Lazy fragments (the default) load their first
 * page when first presented (resumed while visible to the user), others once their view exists.
 */
package com.lorvonix.lib.commonbusiness.merge.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.xiwei.logistics.common.uis.widgets.SimpleListAdapter;
import com.xiwei.logistics.common.uis.widgets.ptr.view.XListView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PtrPagerFragment<T, RES extends PtrPagerFragment.ListBaseResponse<T>, ADPT extends SimpleListAdapter<T>>
        extends Fragment {

    private static final String TAG = "PtrPagerFragment";
    private static final int PAGE_FIRST = 1;
    private static final int PAGE_NEXT = 2;

    protected Context outterContext;
    protected ADPT dataAdapter;

    private boolean loadMoreEnable = true;
    private boolean lazyLoad = true;
    private String pageName;
    private XListView xListView;
    private XwEmptyLayout emptyLayout;
    private boolean requested;
    private boolean refreshPending;
    private boolean loadingMore;
    private int generation;
    private ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Makes the adapter for the rows; the list view exists already. */
    protected abstract ADPT onCreateDataAdapter();

    /**
     * Fetches a page, off the main thread: page 1 is the first page, page 2 the next one. first and
     * last are the items shown now (null when there are none). Null means the request failed.
     */
    protected abstract RES onRequest(int page, T first, T last);

    public void beforeViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public void afterViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (outterContext == null) {
            outterContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        beforeViewCreated(inflater, container, savedInstanceState);
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        xListView = new XListView(context);
        root.addView(xListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyLayout = new XwEmptyLayout(context);
        emptyLayout.setVisibility(View.GONE);
        root.addView(emptyLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dataAdapter = onCreateDataAdapter();
        xListView.setAdapter(dataAdapter);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoadMore() {
                request(PAGE_NEXT);
            }
        });
        onFindEmptyLayout(emptyLayout);
        afterViewCreated(root, inflater, container, savedInstanceState);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!lazyLoad || refreshPending) {
            refreshPending = false;
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onPresent();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onPresent();
        }
    }

    /** Called each time the fragment is shown to the user; a lazy fragment loads its first page here. */
    public void onPresent() {
        if (lazyLoad && !requested) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        generation++;
        loadingMore = false;
        requested = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /** Reloads the first page (before the view exists, once it does). */
    public void refreshData() {
        if (dataAdapter == null || getView() == null) {
            refreshPending = true;
            return;
        }
        onRefresh(xListView);
    }

    /** The pull-to-refresh callback: requests the first page. */
    public void onRefresh(View view) {
        request(PAGE_FIRST);
    }

    private void request(final int page) {
        if (dataAdapter == null) {
            return;
        }
        if (page == PAGE_FIRST) {
            generation++;
            loadMoreEnable = true;
            requested = true;
        } else {
            if (loadingMore || !loadMoreEnable) {
                xListView.stopLoadMore();
                return;
            }
            loadingMore = true;
        }
        List<T> datas = dataAdapter.getDatas();
        final T first = datas.isEmpty() ? null : datas.get(0);
        final T last = datas.isEmpty() ? null : datas.get(datas.size() - 1);
        final int requestGeneration = generation;
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                RES response = null;
                try {
                    response = onRequest(page, first, last);
                } catch (RuntimeException e) {
                    Log.e(TAG, "onRequest(" + page + ") failed", e);
                }
                final RES result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(requestGeneration, page, result);
                    }
                });
            }
        });
    }

    private void onResponse(int requestGeneration, int page, RES response) {
        if (page == PAGE_NEXT) {
            loadingMore = false;
        }
        if (requestGeneration != generation || dataAdapter == null || xListView == null || getView() == null) {
            return;
        }
        List<T> datas = dataAdapter.getDatas();
        if (response != null) {
            List<T> list = response.getListData();
            if (page == PAGE_FIRST) {
                datas.clear();
            }
            if (list != null) {
                datas.addAll(list);
            }
            dataAdapter.notifyDataSetChanged();
            if (response.hasMore() == 0) {
                disableLoadMore();
            }
        }
        if (page == PAGE_NEXT) {
            stopLoadMore();
        }
        xListView.setPullLoadEnable(loadMoreEnable && !datas.isEmpty());
        if (datas.isEmpty()) {
            showEmpty();
        } else {
            emptyLayout.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);
        }
    }

    /** Turns loading more off until the next refresh. */
    public void disableLoadMore() {
        loadMoreEnable = false;
        if (xListView != null) {
            xListView.setPullLoadEnable(false);
        }
    }

    /** Ends the footer's loading state after a next page arrived. */
    public void stopLoadMore() {
        if (xListView != null) {
            xListView.stopLoadMore();
        }
    }

    /** Shows the empty layout in place of the list. */
    public void showEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
        }
    }

    public XListView getXListView() {
        return xListView;
    }

    public XListView getRefreshView() {
        return xListView;
    }

    public XwEmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    public ADPT getDataAdapter() {
        return dataAdapter;
    }

    public Context getOutterContext() {
        return outterContext != null ? outterContext : getActivity();
    }

    public void setOutterContext(Context outterContext) {
        this.outterContext = outterContext;
    }

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    /** True while the fragment is attached to an Activity that is not finishing. */
    public boolean isActive() {
        Activity activity = getActivity();
        return isAdded() && activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * A page of a paged response. Gson fills the subclass's fields; getListData gives the page's
     * items, and hasMore is 0 when there is no next page (by default: when the page is empty).
     */
    public abstract static class ListBaseResponse<T> extends BaseResponse {

        public Object getData() {
            return getListData();
        }

        public abstract List<T> getListData();

        public int hasMore() {
            List<T> list = getListData();
            return list == null || list.isEmpty() ? 0 : 1;
        }
    }
}
