package com.mb.order.biz.common.order.list.common.interfaces;

import android.view.View;

/**
 * A tap on the content of a list row.
 */
public interface OnContentViewClickListener {
    void onClick(View view, int position, long id);
}
