/*
 * Base of the order tab pages. It makes a bare FrameLayout with a generated id, adds one list
 * fragment into it as a child, and forwards the visible hint, activity results and list refreshes.
 * Subclasses supply the filter and the tracking page name. setOutterContext, setLazyLoad and
 * setReferSPM must be called before the view is created, because onViewCreated and createList copy
 * them into the list only once.
 */
package com.mb.order.biz.common.order.list.common.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.mb.order.biz.common.order.list.common.interfaces.SubListListener;
import com.mb.order.biz.common.order.list.driver.ui.OrderListFragmentDriver;
import com.mb.order.biz.common.order.list.shipper.ui.OrderListFragmentConsignor;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

/**
 * A page of the order tab that shows the role's order list of one filter (the driver's or the
 * shipper's list). It hands its visibility and results on to the list, and the list's changes on
 * to the tab.
 */
public abstract class OrderListTabPageFragment extends Fragment implements SubListListener {

    private Context outterContext;
    private boolean lazyLoad = true;
    protected String referSPM;
    private PtrPagerFragment<?, ?, ?> listFragment;
    /**
     * Set as the root's id, so the child list is added to this container and found in it again by
     * findFragmentById.
     */
    private final int containerId = View.generateViewId();

    /** The order filter of the list. */
    protected abstract int getOrderTypeFilter();

    /** The tracking page name of the page. */
    public abstract String getYmmLoggerPageName();

    public void setOutterContext(Context outterContext) {
        this.outterContext = outterContext;
    }

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    public void setReferSPM(String referSPM) {
        this.referSPM = referSPM;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(containerId);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the child manager already holds a list in the container, that list is reused and no
        // second one is added. The stored context, lazy-load flag and hint are not re-applied to
        // it.
        Fragment existing = getChildFragmentManager().findFragmentById(containerId);
        if (existing instanceof PtrPagerFragment) {
            listFragment = (PtrPagerFragment<?, ?, ?>) existing;
            return;
        }
        listFragment = createList();
        listFragment.setOutterContext(outterContext);
        listFragment.setLazyLoad(lazyLoad);
        // Hints set before this point found listFragment null and were only stored on this page,
        // so the current hint is copied over here.
        listFragment.setUserVisibleHint(getUserVisibleHint());
        // commitNow makes the list attached before this method returns, so later hints and results
        // reach an added fragment.
        getChildFragmentManager().beginTransaction().add(containerId, listFragment).commitNow();
    }

    /**
     * A driver client gets the driver's list, any other client the shipper's list. Both are built
     * with this page's filter, page name and referSPM.
     */
    protected PtrPagerFragment<?, ?, ?> createList() {
        if (ClientUtil.isDriverClient()) {
            return OrderListFragmentDriver.getInstance(getOrderTypeFilter(), getYmmLoggerPageName(), referSPM, false, false);
        }
        return OrderListFragmentConsignor.getInstance(getOrderTypeFilter(), getYmmLoggerPageName(), referSPM, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (listFragment != null) {
            listFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lists not added yet receive nothing. OrderListActivity reaches this method through the
        // order tab.
        if (listFragment != null && listFragment.isAdded()) {
            listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The list changed its orders: the order tab counts them again. */
    @Override
    public void onSubListRefresh() {
        // Passed on only when the parent listens; otherwise the refresh is dropped.
        if (getParentFragment() instanceof SubListListener) {
            ((SubListListener) getParentFragment()).onSubListRefresh();
        }
    }
}
