/*
 * Lays out one single-line TextView per place in a vertical stack, rebuilt from scratch on each
 * start() call. Callers set the options and the places first, then call start(); the setters alone
 * change nothing on screen. Each line reads like "装 City Address" with a coloured dot from the
 * shared helper. The right padding reserves placeHolderWidth so lines ellipsize before reaching an
 * entry placed beside the container.
 */
package com.mb.order.biz.common.order.list.common.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.order.biz.common.order.list.common.component.helper.DrawableCreateHelper;
import com.mb.order.biz.common.order.list.common.model.response.LoadInfo;
import com.mb.order.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The route of an order row: one line per loading and unloading place, each with its dot and
 * tag ("装"/"卸"), leaving placeHolderWidth free on the right for an entry beside it.
 */
public class TimeLineContainer extends LinearLayout {

    /**
     * Copy of the last list passed to setLoadInfoList; null entries are kept here and skipped when
     * drawing.
     */
    protected final List<LoadInfo> loadInfos = new ArrayList<>();
    protected DrawableCreateHelper helper;
    /**
     * Right padding in pixels, applied at start(); 0 lets lines use the full width.
     */
    protected int placeHolderWidth;
    protected boolean hideLoadTag;
    protected int clientTradeType;

    public TimeLineContainer(Context context) {
        this(context, null);
    }

    public TimeLineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPlaceHolderWidth(int placeHolderWidth) {
        this.placeHolderWidth = placeHolderWidth;
    }

    public void setHideLoadTag(boolean hideLoadTag) {
        this.hideLoadTag = hideLoadTag;
    }

    public void setClientTradeType(int clientTradeType) {
        this.clientTradeType = clientTradeType;
    }

    public void setHelper(DrawableCreateHelper helper) {
        this.helper = helper;
    }

    /**
     * Returns this so the call can chain into start(), as in
     * container.setLoadInfoList(list).start().
     */
    public TimeLineContainer setLoadInfoList(List<LoadInfo> list) {
        loadInfos.clear();
        if (list != null) {
            loadInfos.addAll(list);
        }
        return this;
    }

    /**
     * Draws the places set last; without any the timeline is hidden.
     */
    public void start() {
        // Clears old lines first, so repeated calls never stack duplicate rows.
        removeAllViews();
        // Padding is applied before the empty check, so it is current even while the container is
        // hidden.
        setPadding(0, 0, placeHolderWidth, 0);
        if (loadInfos.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (LoadInfo info : loadInfos) {
            if (info != null) {
                addView(placeLine(info));
            }
        }
    }

    protected TextView placeLine(LoadInfo info) {
        // Type 2 marks an unloading place; any other value, including 0, is treated as loading.
        boolean load = info.type != 2;
        TextView line = new TextView(getContext());
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        line.setTextColor(0xFF333333);
        line.setSingleLine(true);
        line.setEllipsize(TextUtils.TruncateAt.END);
        // With the tag shown and a city, a loading place reads "装 City Address"; a null address
        // adds nothing, and a missing city drops its trailing space too.
        String tag = hideLoadTag ? "" : (load ? "装 " : "卸 ");
        String city = TextUtils.isEmpty(info.city) ? "" : info.city + " ";
        line.setText(tag + city + (info.address == null ? "" : info.address));
        int dot = DisplayUtils.dip2px(getContext(), 8);
        // Without a helper the line has no dot and no dot padding.
        if (helper != null) {
            line.setCompoundDrawables(helper.createDot(load, dot), null, null, null);
            line.setCompoundDrawablePadding(dot);
        }
        int gap = DisplayUtils.dip2px(getContext(), 3);
        line.setPadding(0, gap, 0, gap);
        return line;
    }
}
