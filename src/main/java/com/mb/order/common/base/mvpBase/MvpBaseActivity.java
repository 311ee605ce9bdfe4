/*
 * Template for presenter pages: subclasses supply the layout id and the presenter and override the
 * hooks they need, and they share one loading dialog that is made on first use and dismissed in
 * onDestroy.
 */
package com.mb.order.common.base.mvpBase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;

/**
 * Base page with a presenter. onCreate sets the layout, makes the presenter, then runs the hooks
 * initData (launch intent), initView, bindView and initViewData in that order.
 */
public abstract class MvpBaseActivity<P> extends AppCompatActivity {

    protected P mPresenter;
    private YmmProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Made after setContentView and before the hooks, so initData and the later hooks can use
        // both the views and mPresenter.
        mPresenter = createPresenter();
        initData(getIntent());
        initView();
        bindView();
        initViewData();
    }

    public abstract int getLayoutResId();

    public abstract P createPresenter();

    public void initData(Intent intent) {
    }

    public void initView() {
    }

    public void bindView() {
    }

    public void initViewData() {
    }

    /**
     * Nothing is shown while the activity is finishing; repeated calls reuse the one dialog and
     * show it only if it is hidden.
     */
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoading == null) {
            mLoading = new YmmProgressDialog(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog does not outlive the activity's
        // window.
        hideLoading();
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
