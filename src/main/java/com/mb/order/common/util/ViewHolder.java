package com.mb.order.common.util;

import android.view.View;

/**
 * Looks up the child views of a list row. The row's own tag stays free for its callers (rows keep
 * their item or their DaVinci view model there), so nothing is cached on the view.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T getView(View view, int id) {
        return view == null ? null : (T) view.findViewById(id);
    }

    /**
     * Same as getView; null when the row has no such view.
     */
    public static <T extends View> T getViewById(View view, int id) {
        return getView(view, id);
    }
}
