package com.mb.order.biz.common.order.list.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.order.biz.common.order.list.driver.model.response.AbnormalPromptInfo;
import com.mb.order.common.util.DisplayUtils;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The warnings of a driver's order row, one line each.
 */
public class AbnormalPromptsAdapter extends RecyclerView.Adapter<AbnormalPromptsAdapter.Holder> {

    private final Context context;
    private final List<AbnormalPromptInfo> data = new ArrayList<>();

    public AbnormalPromptsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AbnormalPromptInfo> prompts) {
        data.clear();
        if (prompts != null) {
            data.addAll(prompts);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = DisplayUtils.dip2px(context, 8);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setBackgroundColor(0xFFFFF5F0);
        view.setTextColor(0xFFFA3A3A);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AbnormalPromptInfo info = data.get(position);
        String title = TextUtils.isEmpty(info.title) ? "" : info.title + "：";
        holder.text.setText(RichTextUtil.rich(title + (info.content == null ? "" : info.content)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
