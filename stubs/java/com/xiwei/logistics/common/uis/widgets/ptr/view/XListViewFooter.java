/* Stand-in for the host list's footer: one line of text under the rows ("load more" or the end message). */
package com.xiwei.logistics.common.uis.widgets.ptr.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class XListViewFooter extends TextView {

    public XListViewFooter(Context context) {
        super(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.parseColor("#999999"));
    }
}
