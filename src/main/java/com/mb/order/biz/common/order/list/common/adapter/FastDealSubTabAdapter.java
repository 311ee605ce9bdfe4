/*
 * Renders sub-tabs as plain TextViews and keeps one selected position. Binding marks the selected
 * tab with orange text and a stroke background. A tap moves the selection by redrawing the old and
 * new rows, then reports the tab's index, type and sencondLevel to the listener. The selection is
 * held only in this adapter, so it is the source of truth for which tab is highlighted.
 */
package com.mb.order.biz.common.order.list.common.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.common.model.response.FastDealSubTabResp;
import com.mb.order.common.util.DisplayUtils;

import java.util.List;

/**
 * The sub-tabs of the shipper's fast deal tab: title and count each, the selected one marked; a
 * tap selects it and tells the listener its index, big type and second level.
 */
public class FastDealSubTabAdapter extends RecyclerView.Adapter<FastDealSubTabAdapter.Holder> {

    private final Context context;
    private final List<FastDealSubTabResp.FastDealSubTabData.SubTabData> tabs;
    /**
     * Index into tabs of the highlighted tab, given by the caller at construction and not checked
     * against the list size.
     */
    private int selectedPos;
    private OnSubTabSelected listener;

    public interface OnSubTabSelected {
        void onSelected(int tabIndex, int bigType, int smallType);
    }

    public FastDealSubTabAdapter(Context context, int selectedPos,
                                 List<FastDealSubTabResp.FastDealSubTabData.SubTabData> tabs) {
        this.context = context;
        this.selectedPos = selectedPos;
        this.tabs = tabs;
    }

    public void setOnSubTabSelected(OnSubTabSelected listener) {
        this.listener = listener;
    }

    /**
     * Redraws only the previously selected row; the click handler redraws the new row itself right
     * after calling this.
     */
    public void setSelectedItem(int position) {
        int old = selectedPos;
        selectedPos = position;
        notifyItemChanged(old);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = DisplayUtils.dip2px(context, 10);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setGravity(Gravity.CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FastDealSubTabResp.FastDealSubTabData.SubTabData tab = tabs.get(position);
        String title = tab.title == null ? "" : tab.title;
        // A positive count is appended in parentheses: title "Loading" with itemCount 3 shows
        // "Loading(3)", while zero or a negative count shows the title alone.
        holder.text.setText(tab.itemCount > 0 ? title + "(" + tab.itemCount + ")" : title);
        boolean selected = position == selectedPos;
        holder.text.setSelected(selected);
        holder.text.setTextColor(selected ? 0xFFFF5B00 : 0xFF333333);
        // Resource 0 clears the background, so a recycled row that was once selected loses its
        // stroke.
        holder.text.setBackgroundResource(selected ? R.drawable.orderlist_round_stroke : 0);
        holder.text.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, since rows may
            // have moved since binding.
            int index = holder.getAdapterPosition();
            // Ignores taps on a row being removed and repeat taps on the tab already selected, so
            // the listener fires only when the selection really changes.
            if (index == RecyclerView.NO_POSITION || index == selectedPos) {
                return;
            }
            setSelectedItem(index);
            notifyItemChanged(index);
            if (listener != null) {
                listener.onSelected(index, tabs.get(index).type, tabs.get(index).sencondLevel);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return tabs == null ? 0 : tabs.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
