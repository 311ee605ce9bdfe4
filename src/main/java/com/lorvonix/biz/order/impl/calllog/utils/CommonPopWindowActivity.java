/*
 * Keeps one shared instance that wraps a PopWindow and passes every call through to it. Call
 * buildPopWindow first: every other instance method uses popWindow, which stays null until then.
 * Each later buildPopWindow call swaps in a new popup. Although the class extends an activity
 * type, getInstance creates it with new, so here it only serves as a holder.
 */
package com.lorvonix.biz.order.impl.calllog.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wlqq.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;

import java.util.List;

/**
 * 弹窗单例，转发到 PopWindow
 */

public class CommonPopWindowActivity extends PluginInterceptActivity {
    private static CommonPopWindowActivity instance;
    private Context mContext;
    private PopWindow popWindow;

    /**
     * The method is synchronized, so two threads calling it for the first time at once still get
     * the same instance.
     */
    public static synchronized CommonPopWindowActivity getInstance() {
        if (instance == null) {
            instance = new CommonPopWindowActivity();
        }
        return instance;
    }

    /**
     * The context and popup are replaced on each call. A popup that an earlier call is still
     * showing is not dismissed here.
     */
    public void buildPopWindow(Context context, int pageSource, List<ButtonListDTO> itemList) {
        mContext = context;
        popWindow = new PopWindow(context, pageSource, itemList);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        popWindow.setOnItemClickListener(onItemClickListener);
    }

    public void addItem(ButtonListDTO item) {
        popWindow.addItem(item);
    }

    public void addItems(List<ButtonListDTO> itemList) {
        popWindow.addItems(itemList);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        popWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAtLocation(View rootView, int gravity, int x, int y) {
        popWindow.showAtLocation(rootView, gravity, x, y);
    }

    public void dismiss() {
        popWindow.dismiss();
    }
}
