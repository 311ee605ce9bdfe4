/*
 * Hosts the pending-pay list in views built in code: a RecyclerView with spaced rows, and a
 * centred text over it for the empty or error state. onCreateView creates the adapter and the
 * presenter. The presenter reloads on each resume, and after a returned result while the page is
 * resumed. Its callbacks fill the adapter and show or hide the empty text.
 */
package com.mb.order.biz.common.order.list.shipper.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.order.biz.common.order.list.shipper.adapter.PendedPayListAdapter;
import com.mb.order.biz.common.order.list.shipper.model.response.PendingPayItem;
import com.mb.order.biz.common.order.list.shipper.presenter.PendingPayPresenter;
import com.mb.order.common.component.decoration.SpaceItemDecoration;
import com.mb.order.common.util.DisplayUtils;

import java.util.List;

/**
 * The shipper's order tab page of the orders waiting for payment (the pending-pay list). It loads
 * them each time it is shown and after a pay page returns.
 */
public class PendingPayfragment extends Fragment implements PendingPayPresenter.View {

    public PendingPayPresenter mPresenter;
    private String referSPM;
    private Context outterContext;
    private PendedPayListAdapter adapter;
    private TextView emptyView;

    public void setReferSPM(String referSPM) {
        this.referSPM = referSPM;
    }

    public void setOutterContext(Context outterContext) {
        this.outterContext = outterContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An outer context set before the view is created takes priority over the inflater's, so
        // the views are built with the host's context when one was given.
        Context context = outterContext != null ? outterContext : inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(context, 8)));
        // requireActivity throws if the fragment is not attached. The adapter also gets this
        // fragment and a fixed string.
        adapter = new PendedPayListAdapter(requireActivity(), this, "tab_willpay");
        list.setAdapter(adapter);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(0xFF999999);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The presenter exists only after the view is made. onResume relies on that order, while
        // onActivityResult checks for null.
        mPresenter = new PendingPayPresenter(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only while resumed; otherwise the refresh in the next onResume covers it, so
        // the list is not loaded twice.
        if (mPresenter != null && isResumed()) {
            mPresenter.refresh();
        }
    }

    @Override
    public void showPendingPay(List<PendingPayItem> items) {
        adapter.setData(items);
        emptyView.setText("暂无待支付订单");
        // The empty text shows for a null or empty list and hides as soon as rows arrive.
        emptyView.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPendingPayError(String message) {
        // An error replaces the screen only when no rows are shown. If earlier rows exist, they
        // stay visible and the error is not shown at all.
        if (adapter.getItemCount() == 0) {
            emptyView.setText(message);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
