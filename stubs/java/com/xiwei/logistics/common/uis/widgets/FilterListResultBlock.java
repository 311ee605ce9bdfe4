/* Stand-in for the host's filter result bar: one line telling how many orders the filter found. */
package com.xiwei.logistics.common.uis.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FilterListResultBlock extends TextView {

    public FilterListResultBlock(Context context) {
        this(context, null);
    }

    public FilterListResultBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterCount(int count) {
        setText("共" + count + "单");
    }
}
