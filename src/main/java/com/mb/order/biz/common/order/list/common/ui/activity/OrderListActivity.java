package com.mb.order.biz.common.order.list.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.common.ui.fragment.TabLeftFragment;

/**
 * The order tab as a page of its own: it hosts TabLeftFragment, shown to the user as it starts. The
 * start intent's extras are the tab's arguments: order_type (the tab to open), force_select,
 * open_source, spm and extrarequestparam (1: no comment popup).
 */
public class OrderListActivity extends FragmentActivity {

    private static final String TAG_ORDER_TAB = "order_tab";

    private TabLeftFragment tabLeftFragment;
    private boolean tabShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        Fragment existing = getSupportFragmentManager().findFragmentByTag(TAG_ORDER_TAB);
        if (existing instanceof TabLeftFragment) {
            tabLeftFragment = (TabLeftFragment) existing;
            tabLeftFragment.setOutContext(this);
        } else {
            tabLeftFragment = new TabLeftFragment();
            tabLeftFragment.setArguments(tabArguments(getIntent()));
            tabLeftFragment.setOutContext(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_order_tab, tabLeftFragment, TAG_ORDER_TAB)
                    .commitNow();
        }
    }

    /**
     * The tab is shown to the user once its view exists (the fragments' views are made as the
     * activity starts).
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!tabShown) {
            tabShown = true;
            tabLeftFragment.setUserVisibleHint(true);
        }
    }

    private static Bundle tabArguments(Intent intent) {
        Bundle args = new Bundle();
        if (intent == null || intent.getExtras() == null) {
            return args;
        }
        args.putInt(TabLeftFragment.KEY_ORDER_TYPE, intent.getIntExtra(TabLeftFragment.KEY_ORDER_TYPE, -1));
        args.putBoolean(TabLeftFragment.KEY_FORCE_SELECT, intent.getBooleanExtra(TabLeftFragment.KEY_FORCE_SELECT, true));
        String openSource = intent.getStringExtra(TabLeftFragment.KEY_OPEN_SOURCE);
        args.putString(TabLeftFragment.KEY_OPEN_SOURCE, openSource == null ? "0" : openSource);
        args.putString("spm", intent.getStringExtra("spm"));
        args.putInt(TabLeftFragment.KEY_EXTRA_REQUEST_PARAM, intent.getIntExtra(TabLeftFragment.KEY_EXTRA_REQUEST_PARAM, 0));
        return args;
    }

    /**
     * Results of pages that the lists start from this activity go to the order tab, which hands
     * them to its pages. Results of pages started from a fragment reach that fragment directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) == 0 && tabLeftFragment != null && tabLeftFragment.isAdded()) {
            tabLeftFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
