/*
 * Stand-in for the host's main tab page as far as a plug-in sees it: a tab (the call-log tab, the
 * order tab) shows one plug-in fragment (showTab) inside a tab fragment of the host's own, visible
 * to the user, with the tab's pop bubble (MaintabService) above it. A page that works with its
 * container's context (IOutContext) gets this page's, and the results of pages started from this
 * page are handed on to it.
 */
package com.lorvonix.biz.maintab;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mb.order.common.interfaces.IOutContext;

import java.lang.ref.WeakReference;

public class MainTabActivity extends FragmentActivity {

    private static WeakReference<MainTabActivity> current = new WeakReference<>(null);

    private TextView tabPop;
    private FrameLayout tabContent;
    private Fragment tabPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabPop = new TextView(this);
        tabPop.setGravity(Gravity.CENTER);
        tabPop.setBackgroundColor(Color.parseColor("#FA871E"));
        tabPop.setTextColor(Color.WHITE);
        tabPop.setVisibility(View.GONE);
        root.addView(tabPop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tabContent = new FrameLayout(this);
        tabContent.setId(View.generateViewId());
        root.addView(tabContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        current = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        if (current.get() == this) {
            current = new WeakReference<>(null);
        }
        super.onDestroy();
    }

    /**
     * Shows the plug-in's fragment as the tab's page (on a started page): inside the tab's
     * fragment, shown to the user.
     */
    public void showTab(Fragment fragment) {
        tabPage = fragment;
        getSupportFragmentManager().beginTransaction().replace(tabContent.getId(), new TabFragment()).commitNow();
        fragment.setUserVisibleHint(true);
    }

    /**
     * Results of pages started from this activity go to the tab's page; those of pages started
     * from a fragment reach that fragment directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) == 0 && tabPage != null && tabPage.isAdded()) {
            tabPage.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The host's fragment of a tab: it holds the tab's page. */
    public static class TabFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout content = new FrameLayout(inflater.getContext());
            content.setId(View.generateViewId());
            return content;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Fragment page = ((MainTabActivity) requireActivity()).tabPage;
            if (page instanceof IOutContext) {
                ((IOutContext) page).setOutContext(requireActivity());
            }
            getChildFragmentManager().beginTransaction().add(view.getId(), page).commitNow();
        }
    }

    public TextView getTabPop() {
        return tabPop;
    }

    static void updateTabPop(final String msg) {
        final MainTabActivity activity = current.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.tabPop.setText(msg);
                activity.tabPop.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
            }
        });
    }
}
