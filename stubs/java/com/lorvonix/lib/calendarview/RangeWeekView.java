/*
 * Stand-in for the calendar library's range week row: one row of 7 days, drawn through the hooks
 * like RangeMonthView (without a row offset, so no y).
 */
package com.lorvonix.lib.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeWeekView extends BaseView {

    public RangeWeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x,
                                              boolean hasScheme, boolean inRange, boolean selectLine);

    /** Draws a scheme mark; this stand-in has no schemes, so it is not called. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelectedCalendar);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x,
                                       boolean hasScheme, boolean isSelectedCalendar);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < Math.min(7, mItems.size()); i++) {
            boolean selected = isSelected(i);
            if (selected) {
                onDrawSelected(canvas, mItems.get(i), i * mItemWidth, false,
                        isSelected(i - 1), isSelected(i + 1));
            }
            onDrawText(canvas, mItems.get(i), i * mItemWidth, false, selected);
        }
    }
}
