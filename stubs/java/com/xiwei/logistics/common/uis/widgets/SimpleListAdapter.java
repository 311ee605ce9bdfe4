/*
 * Stand-in for the host's list adapter base: a BaseAdapter over a live list of items (getDatas
 * and getData give the same list). Subclasses draw the rows and report button taps with
 * notifyBtnClick to the ItemBtnClickListener.
 */
package com.xiwei.logistics.common.uis.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> datas = new ArrayList<>();
    private ItemBtnClickListener<T> itemBtnClickListener;

    public SimpleListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    public List<T> getDatas() {
        return datas;
    }

    public List<T> getData() {
        return datas;
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItemBtnClickListener(ItemBtnClickListener<T> listener) {
        this.itemBtnClickListener = listener;
    }

    public void notifyBtnClick(long viewId, int position, T item) {
        if (itemBtnClickListener != null) {
            itemBtnClickListener.onItemBtnClick(viewId, position, item);
        }
    }

    public interface ItemBtnClickListener<T> {

        void onItemBtnClick(long viewId, int position, T item);
    }
}
