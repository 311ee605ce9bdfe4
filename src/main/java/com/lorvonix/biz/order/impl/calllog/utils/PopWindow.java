/*
 * Shows a list of ButtonListDTO titles in a PopupWindow. The list given to the constructor is
 * stored, not copied, so the add methods also change the caller's list. The inner adapter reads
 * itemList each time a row is bound. The add methods update noneTv, which holds the longest title
 * seen so far, and then notify the adapter. The popup wraps its content, does not take focus, and
 * closes when the user touches outside it.
 */
package com.lorvonix.biz.order.impl.calllog.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;

import java.util.List;

public class PopWindow {
    private Context mContext;
    private TextView noneTv;
    private List<ButtonListDTO> itemList;
    private ListView listView;
    private PopLvAdapter adapter;
    private PopupWindow mPopupWindow;
    private int pageSource;

    public PopWindow(Context context, int pageSource, List<ButtonListDTO> itemList) {
        this.mContext = context;
        this.pageSource = pageSource;
        this.itemList = itemList;

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_window, null);
        noneTv = contentView.findViewById(R.id.tv_none);
        // itemList and every title must be non-null here. Length is the raw title's character
        // count, including any HTML markup, and ties keep the earlier title. For example, "Call"
        // and "Remark" give "Remark".
        String longtestString = "";
        for(ButtonListDTO buttonListDTO: this.itemList){
            if(buttonListDTO.getTitle().length()>longtestString.length()){
                longtestString = buttonListDTO.getTitle();
            }
        }
        noneTv.setText(longtestString);
        listView = contentView.findViewById(R.id.lv_pop_window);

        adapter = new PopLvAdapter();
        listView.setAdapter(adapter);
        listView.setFocusableInTouchMode(true);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(false);
        // Outside touches dismiss the popup only because a non-null background drawable is set
        // below.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void addItem(ButtonListDTO item) {
        itemList.add(item);
        updateLongestTitle(item);
        adapter.notifyDataSetChanged();
    }
    /**
     * The parameter hides the field: its entries are appended to this.itemList, and the loop reads
     * the argument.
     */
    public void addItems(List<ButtonListDTO> itemList) {
        this.itemList.addAll(itemList);
        for (ButtonListDTO item : itemList) {
            updateLongestTitle(item);
        }
        adapter.notifyDataSetChanged();
    }

    private void updateLongestTitle(ButtonListDTO item) {
        // Compares against the text currently shown, so the longest title seen so far is kept.
        if (item.getTitle().length() > noneTv.getText().length()) {
            noneTv.setText(item.getTitle());
        }
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        mPopupWindow.update();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private final class PopLvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // View-holder reuse: the item layout is inflated only when there is no recycled row,
            // and recycled rows reuse the TextView saved in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_window_item, null);
                holder.itemTv = convertView.findViewById(R.id.tv_pop_window_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Titles are rendered as HTML, so markup in them styles the row text.
            holder.itemTv.setText(Html.fromHtml(itemList.get(position).getTitle()));
            // Runs each time a row is bound, so scrolling or notifyDataSetChanged reports the same
            // type again.
            CallLogBtnActionUtils.addYmmLoggerForView(itemList.get(position).getType(),pageSource);
            return convertView;
        }

        private final class ViewHolder {
            TextView itemTv;
        }
    }
}
