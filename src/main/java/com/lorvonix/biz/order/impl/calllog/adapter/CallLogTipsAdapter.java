/*
 * Shows a list of tip rows, each made of optional HTML text and an optional icon taken from a
 * DealGuideModelResp. Data arrives through setData, which swaps the list and refreshes every row.
 * Until setData is called the item count is 0, so onBindViewHolder is never reached while data is
 * null.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.response.DealGuideModelResp;
import com.mb.order.common.util.TradeImageUtil;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.List;

public class CallLogTipsAdapter extends RecyclerView.Adapter<CallLogTipsAdapter.Holder> {

    private Context context;
    /**
     * Stays null until setData is called, and may be set back to null by it.
     */
    private List<DealGuideModelResp> data;

    public CallLogTipsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list by reference and redraws all rows, with no per-item diff.
     */
    public void setData(List<DealGuideModelResp> data) {
        AppMethodBeat.i(133);
        this.data = data;
        notifyDataSetChanged();
        AppMethodBeat.o(133);
    }

    @Override
    public CallLogTipsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(134);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calllog_tips, parent, false);
        Holder holder = new Holder(view);
        AppMethodBeat.o(134);
        return holder;
    }

    @Override
    public void onBindViewHolder(CallLogTipsAdapter.Holder holder, int position) {
        AppMethodBeat.i(135);
        DealGuideModelResp item = data.get(position);
        // A null entry returns early with the text and icon hidden.
        if (item == null) {
            holder.tvContent.setVisibility(View.GONE);
            holder.imgIcon.setVisibility(View.GONE);
            AppMethodBeat.o(135);
            return;
        }
        // Content is rendered as HTML. An empty or null string hides the text view, and VISIBLE is
        // set again on the other path because holders are recycled.
        if (!TextUtils.isEmpty(item.content)) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(Html.fromHtml(item.content));
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.icon)) {
            holder.imgIcon.setVisibility(View.VISIBLE);
            // Hands the icon to TradeImageUtil.setImage along with a callback. When that helper
            // calls action, the callback loads item.icon into the same view through ImageLoader,
            // using this bind's item and holder.
            TradeImageUtil.setImage(holder.imgIcon, item.icon, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(131);
                    ImageLoader.with(context).load(item.icon).into(holder.imgIcon);
                    AppMethodBeat.o(131);
                }
            });
        } else {
            holder.imgIcon.setVisibility(View.GONE);
        }
        AppMethodBeat.o(135);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(136);
        // A null list counts as empty, so the RecyclerView shows no rows before the first setData.
        int size = data == null ? 0 : data.size();
        AppMethodBeat.o(136);
        return size;
    }

    /**
     * An inner class rather than a static nested one, so each holder keeps a reference to its
     * adapter. It looks up the icon and text views once, when the holder is created.
     */
    protected class Holder extends RecyclerView.ViewHolder {
        private ImageView imgIcon;
        private TextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            AppMethodBeat.i(132);
            imgIcon = itemView.findViewById(R.id.img_icon);
            tvContent = itemView.findViewById(R.id.tv_content);
            AppMethodBeat.o(132);
        }
    }
}
