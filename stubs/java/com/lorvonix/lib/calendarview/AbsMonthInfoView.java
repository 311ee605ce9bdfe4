/* Stand-in for the calendar library's month heading of a vertical calendar: shows the month's name. */
package com.lorvonix.lib.calendarview;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class AbsMonthInfoView extends AppCompatTextView {

    public AbsMonthInfoView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(16);
        setTextColor(0xFF333333);
    }

    public void setMonth(String month) {
        setText(month);
    }
}
