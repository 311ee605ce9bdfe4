/*
 * Stand-in for the calendar library's range month grid: the weeks of a month with the leading and
 * trailing days of the months around it. A subclass draws each cell through the hooks: today's
 * mark (onDrawCurrent), the selection (onDrawSelected, with the day's column as days) and the
 * day's number (onDrawText).
 */
package com.lorvonix.lib.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView extends BaseView {

    public RangeMonthView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                              boolean hasScheme, boolean inRange, boolean selectLine, int days);

    /** Draws a scheme mark; this stand-in has no schemes, so it is not called. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected, int days, boolean inRange, boolean selectLine);

    protected abstract void onDrawCurrent(Canvas canvas, Calendar calendar, int x, int y,
                                          boolean isSelected, boolean inRange);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (mItems.size() + 6) / 7 * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int days = i % 7;
            int x = days * mItemWidth;
            int y = i / 7 * mItemHeight;
            boolean selected = isSelected(i);
            boolean inRange = selected && isSelected(i - 1);
            boolean selectLine = selected && isSelected(i + 1);
            if (calendar.isCurrentDay()) {
                onDrawCurrent(canvas, calendar, x, y, selected, inRange);
            }
            if (selected) {
                onDrawSelected(canvas, calendar, x, y, false, inRange, selectLine, days);
            }
            onDrawText(canvas, calendar, x, y, false, selected, days, inRange, selectLine);
        }
    }
}
