/*
 * Stand-in for the host's main tab page as far as a plug-in sees it: the call-log tab shows one
 * plug-in fragment (showTab), visible to the user, with the tab's pop bubble (MaintabService)
 * above it.
 */
package com.lorvonix.biz.maintab;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public class MainTabActivity extends FragmentActivity {

    private static WeakReference<MainTabActivity> current = new WeakReference<>(null);

    private TextView tabPop;
    private FrameLayout tabContent;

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

    /** Shows the plug-in's fragment as the tab's page. */
    public void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(tabContent.getId(), fragment).commitNow();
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
