/*
 * Stand-in for the plug-in common library's base page activity: it shows the page's layout
 * (getLayoutResId), reads its start intent (initData), finds its views (initView), sets their
 * listeners (initListener) and fills them (initViewData), in that order.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.mvp;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class AbsMvpBaseActivity extends FragmentActivity {

    public abstract int getLayoutResId();

    public abstract void initData(Intent intent);

    public abstract void initView();

    public abstract void initListener();

    public abstract void initViewData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initData(getIntent());
        initView();
        initListener();
        initViewData();
    }
}
