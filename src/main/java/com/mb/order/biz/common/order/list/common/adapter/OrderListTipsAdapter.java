/*
 * Shows tip lines, each a TextView with rich text and an optional server-given colour. Every tap
 * goes to one listener, which is not told which tip was tapped. The adapter keeps its own copy of
 * the tips; setDataList replaces it in full and redraws every row.
 */
package com.mb.order.biz.common.order.list.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.order.biz.common.order.list.common.model.response.OrderListTip;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The extra tips under an order row, one line each (in its colour); a tap on one goes to the
 * listener, as a tap on the row.
 */
public class OrderListTipsAdapter extends RecyclerView.Adapter<OrderListTipsAdapter.Holder> {

    private final Context context;
    /**
     * Filled by copying, so later changes to the caller's list appear only after another
     * setDataList call.
     */
    private final List<OrderListTip> tips = new ArrayList<>();
    private OnTipsClickListener listener;

    public interface OnTipsClickListener {
        void onTipsClick();
    }

    public OrderListTipsAdapter(Context context, List<OrderListTip> tips) {
        this.context = context;
        setDataList(tips);
    }

    public void setDataList(List<OrderListTip> list) {
        tips.clear();
        if (list != null) {
            tips.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnTipsClickListener(OnTipsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setTextColor(0xFF666666);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrderListTip tip = tips.get(position);
        holder.text.setText(RichTextUtil.rich(tip.text));
        if (!TextUtils.isEmpty(tip.textColor)) {
            try {
                // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; an unparsable
                // value falls back to the default grey instead of throwing.
                holder.text.setTextColor(Color.parseColor(tip.textColor));
            } catch (IllegalArgumentException e) {
                holder.text.setTextColor(0xFF666666);
            }
        } else {
            // The colour is reset on every bind because recycled rows otherwise keep the colour of
            // the tip they last showed.
            holder.text.setTextColor(0xFF666666);
        }
        // A fresh handler is set on each bind; a null listener makes the tap do nothing.
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTipsClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
