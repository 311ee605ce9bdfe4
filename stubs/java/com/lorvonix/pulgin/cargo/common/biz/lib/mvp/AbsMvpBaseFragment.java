/*
 * Stand-in for the plug-in common library's base page fragment: once its view exists the page
 * reads its start intent (initData with the activity's intent), finds its views (initView) and
 * fills them (initViewData).
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class AbsMvpBaseFragment extends Fragment {

    public abstract void initData(Intent intent);

    public abstract void initView();

    public abstract void initViewData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        initData(activity == null ? null : activity.getIntent());
        initView();
        initViewData();
    }

    /** True while the fragment is attached to an Activity that is not finishing. */
    public boolean isActive() {
        Activity activity = getActivity();
        return isAdded() && activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
