/*
 * Draws each day cell of a single week row for range selection, using the same circle and bar
 * shapes as the month view. The row's vertical centre is half the cell height, because the week
 * hooks receive no y offset. onPreviewHook sets the radius used by every hook. Bars and circles
 * for selected days are all filled with the one selected paint. Text paint depends on selection,
 * scheme, the current day, and whether the day can be picked.
 */
package com.mb.order.biz.common.order.search.component.calendar.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorvonix.lib.calendarview.Calendar;
import com.lorvonix.lib.calendarview.RangeWeekView;

public class CustomRangeWeekView extends RangeWeekView {

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    /**
     * Circle radius and half the height of range bars, set in onPreviewHook.
     */
    private int mRadius;

    @Override
    protected void onPreviewHook() {
        // Dividing first: a 120 by 80 cell gives 80 / 5 = 16, times 2 = 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x,
                                     boolean hasScheme, boolean inRange, boolean selectLine) {
        int cx = x + mItemWidth / 2;
        // Measured from the top of the row, since no y offset is passed.
        int cy = mItemHeight / 2;
        // Inside a range, a selectLine cell is one full-width bar; without selectLine the bar runs
        // only to the centre and ends in a circle.
        if (inRange) {
            if (selectLine) {
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }
        } else {
            // Outside a range, selectLine adds a bar from the centre to the right edge beside the
            // circle.
            if (selectLine) {
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelectedCalendar) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x,
                              boolean hasScheme, boolean isSelectedCalendar) {
        float cy = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // A day gets the scheme or current-month paint only if it is in the current month, passes
        // isInRange and is not intercepted. The current day keeps its own paint either way.
        boolean isInRange = isInRange(calendar);
        boolean isInt = onCalendarIntercept(calendar);
        boolean canSelect = !isInt;

        if (isSelectedCalendar) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && canSelect ?
                                    mSchemeTextPaint :
                                    mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && canSelect ?
                                    mCurMonthTextPaint :
                                    mOtherMonthTextPaint);
        }
    }
}
