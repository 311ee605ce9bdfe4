/*
 * Stand-in for the host's pull-to-refresh handler: a pull refreshes only while the content is at
 * its top; the caller says what a refresh does (onRefreshBegin).
 */
package com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class CommonPtrHandler implements PtrHandler {

    protected final CommonSwipeRefreshLayout refreshLayout;

    public CommonPtrHandler(CommonSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
