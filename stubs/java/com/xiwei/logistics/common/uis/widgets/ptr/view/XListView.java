/*
 * Stand-in for the host's paging list: a ListView with a footer. While loading more is enabled,
 * a tap on the footer or a scroll that stops at the last row asks the listener for the next page;
 * otherwise the footer shows the "no more" message (setPullLoadDisableMsg, hidden when empty).
 */
package com.xiwei.logistics.common.uis.widgets.ptr.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class XListView extends ListView {

    private final XListViewFooter footerView;
    private String pullLoadDisableMsg = "";
    private boolean pullLoadEnable;
    private boolean loading;
    private IXListViewListener listener;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new XListViewFooter(context);
        addFooterView(footerView, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
                    startLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        updateFooter();
    }

    /** The footer text while loading more is off. Kept for the main thread when set from another. */
    public void setPullLoadDisableMsg(String msg) {
        pullLoadDisableMsg = msg == null ? "" : msg;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateFooter();
        }
    }

    public XListViewFooter getFooterView() {
        return footerView;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        updateFooter();
    }

    public void stopLoadMore() {
        loading = false;
        updateFooter();
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loading || listener == null) {
            return;
        }
        loading = true;
        updateFooter();
        listener.onLoadMore();
    }

    private void updateFooter() {
        if (pullLoadEnable) {
            footerView.setText(loading ? "正在加载..." : "查看更多");
            footerView.setVisibility(View.VISIBLE);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            footerView.setText(pullLoadDisableMsg);
            footerView.setVisibility(pullLoadDisableMsg.isEmpty() ? View.GONE : View.VISIBLE);
            footerView.setOnClickListener(null);
            footerView.setClickable(false);
        }
    }

    public interface IXListViewListener {

        void onLoadMore();
    }
}
