/* Stand-in for the host's RecyclerView holder base: it keeps the item it shows; subclasses draw it in setData. */
package com.lorvonix.lib.commonbusiness.ymmbase.framework.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    private T data;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
