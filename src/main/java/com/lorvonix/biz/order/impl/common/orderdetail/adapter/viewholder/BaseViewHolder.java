/*
 * Base RecyclerView holder that wraps an item view and records the view type passed in at
 * construction, which getViewType returns later.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private int mViewType;

    public BaseViewHolder(int viewType, View itemView) {
        super(itemView);
        this.mViewType = viewType;
    }

    /**
     * 返回类型
     */
    public int getViewType() {
        return mViewType;
    }
}
