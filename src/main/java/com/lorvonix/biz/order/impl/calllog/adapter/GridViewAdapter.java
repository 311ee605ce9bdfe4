/*
 * Feeds a list of strings to an AdapterView, one cell per string, showing the string as a title
 * beside a fixed fold icon. Cells are reused through convertView, and a ViewHolder is stored as
 * the view's tag so the findViewById lookups run once per inflated cell.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private List<String> data;
    private Context context;

    public GridViewAdapter(List<String> list, Context context) {
        this.data = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(204);
        int count = data.size();
        AppMethodBeat.o(204);
        return count;
    }

    @Override
    public Object getItem(int i) {
        AppMethodBeat.i(205);
        Object obj = data.get(i);
        AppMethodBeat.o(205);
        return obj;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id does not stay with its item when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AppMethodBeat.i(206);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The root is null, so the attach flag has no effect and the inflated layout itself is
            // returned.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_calllog_grid_item, null, true);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.iconIv = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleTv.setText(data.get(i));
        // Every cell gets the same icon; only the title varies with position.
        viewHolder.iconIv.setImageResource(R.mipmap.icon_calllog_fold);
        AppMethodBeat.o(206);
        return convertView;
    }

    static class ViewHolder {
        TextView titleTv;
        ImageView iconIv;
    }
}
