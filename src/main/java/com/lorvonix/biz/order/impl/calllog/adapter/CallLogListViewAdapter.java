/*
 * Backs a ListView of string options and marks the entry whose text equals the given selected
 * text: that entry is drawn in bold dark text with a check icon, and every other entry in normal
 * grey with the icon hidden. Rows reuse convertView and keep their two views in a ViewHolder
 * stored as the view's tag.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;

import java.util.List;

public class CallLogListViewAdapter extends BaseAdapter {

    private List<String> list;
    /**
     * The selected value. Each row's text is compared to it exactly, so every duplicate of that
     * string is highlighted.
     */
    private String text;
    private Context mContext;

    public CallLogListViewAdapter(List<String> list, String text, Context mContext) {
        this.text = text;
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(128);
        int size = list.size();
        AppMethodBeat.o(128);
        return size;
    }

    @Override
    public Object getItem(int i) {
        AppMethodBeat.i(129);
        Object obj = list.get(i);
        AppMethodBeat.o(129);
        return obj;
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AppMethodBeat.i(130);
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null parent the attachToRoot flag has no effect: the inflated root is
            // returned unattached, and its XML layout params are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_calllog_list_item, null, true);
            viewHolder.contentTv = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.checkedIv = (ImageView) view.findViewById(R.id.iv_checked);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.contentTv.setText(list.get(position));
        // The check icon is set on every bind, and only its visibility changes with the selection.
        viewHolder.checkedIv.setImageResource(R.mipmap.icon_calllog_checked);
        // Compares the text just set on the view, which equals list.get(position) as a string,
        // instead of the list item itself.
        if (viewHolder.contentTv.getText().toString().equals(text)) {
            viewHolder.contentTv.setTextColor(Color.parseColor("#333333"));
            viewHolder.contentTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.checkedIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.contentTv.setTextColor(Color.parseColor("#666666"));
            viewHolder.contentTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.checkedIv.setVisibility(View.GONE);
        }
        AppMethodBeat.o(130);
        return view;
    }

    static class ViewHolder {
        TextView contentTv;
        ImageView checkedIv;
    }
}
