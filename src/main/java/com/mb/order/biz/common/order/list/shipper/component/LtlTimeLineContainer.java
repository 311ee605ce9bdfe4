/*
 * Extends the shared timeline so that loading places and then unloading places show as one list,
 * and appends a line with the via-count text after the base class has drawn. setLoadInfoList must
 * be called before start, because start reads the stored count.
 */
package com.mb.order.biz.common.order.list.shipper.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mb.order.biz.common.order.list.common.component.TimeLineContainer;
import com.mb.order.biz.common.order.list.common.model.response.LoadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The route of a less-than-truckload order: its loading places, then its unloading places, and
 * the count of stops on the way between them.
 */
public class LtlTimeLineContainer extends TimeLineContainer {

    private String viaCount;

    public LtlTimeLineContainer(Context context) {
        super(context);
    }

    public LtlTimeLineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LtlTimeLineContainer setLoadInfoList(List<LoadInfo> loadingInfos, List<LoadInfo> unLoadingInfos,
                                                String viaCount) {
        // Loading entries come first and unloading entries after, each in their given order. A
        // null list adds nothing.
        List<LoadInfo> all = new ArrayList<>();
        if (loadingInfos != null) {
            all.addAll(loadingInfos);
        }
        if (unLoadingInfos != null) {
            all.addAll(unLoadingInfos);
        }
        setLoadInfoList(all);
        this.viaCount = viaCount;
        return this;
    }

    @Override
    public void start() {
        super.start();
        // The extra line is added only when super.start left the view visible and the count text
        // is non-empty.
        if (getVisibility() == VISIBLE && !TextUtils.isEmpty(viaCount)) {
            TextView via = new TextView(getContext());
            via.setTextColor(0xFF999999);
            via.setText(viaCount);
            addView(via);
        }
    }
}
