/*
 * Draws each day cell of a month grid for range selection. Circles mark selected days and the
 * current day, and bars join days inside a range. The text paint shows whether a day is selected,
 * is the current day, or can be picked. onPreviewHook sets the radius shared by every drawing hook
 * and turns the scheme paint into an outline. Each selected cell re-reads the selected and range
 * colours from the theme.
 */
package com.mb.order.biz.common.order.search.component.calendar.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mb.order.common.util.StyleUtil;
import com.lorvonix.lib.calendarview.Calendar;
import com.lorvonix.lib.calendarview.RangeMonthView;

public class CustomRangeMonthView extends RangeMonthView {
    /**
     * Circle radius and half the height of range bars, set in onPreviewHook.
     */
    private int mRadius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Two fifths of the shorter cell side, dividing first: a 100 by 90 cell gives 90 / 5 = 18,
        // times 2 = 36.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                     boolean hasScheme, boolean inRange, boolean selectLine, int days) {
        mSelectedPaint.setColor(StyleUtil.getThemeColorNewDesign());
        mRangeSidePaint.setColor(StyleUtil.getThemeColorLight());
        mRangeCenterPaint.setColor(StyleUtil.getThemeColorLight());
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // An in-range cell with days not 0 gets a bar from its left edge. With selectLine set and
        // days not 6, the bar spans the full width. Otherwise it stops at the centre and a circle
        // caps it, drawn in the side paint when selectLine is set.
        if (inRange && days != 0) {
            if (selectLine && days != 6) {
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mRangeCenterPaint);
            } else {
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mRangeCenterPaint);
                canvas.drawCircle(cx, cy, mRadius, selectLine ? mRangeSidePaint : mSelectedPaint);
            }
        } else {
            // Otherwise a bar runs from the centre to the right edge when selectLine is set and
            // days is below 6. The circle on top uses the side paint only when the cell is both in
            // range and on a select line.
            if (selectLine && days < 6) {
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mRangeCenterPaint);
            }
            canvas.drawCircle(cx, cy, mRadius, inRange && selectLine ? mRangeSidePaint : mSelectedPaint);
        }
        return false;
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                              boolean isSelected, int days, boolean inRange, boolean selectLine) {
        float cy = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // isInRange(calendar) is a separate test from the inRange parameter; only this one decides
        // the current-month colour below.
        boolean isInRange = isInRange(calendar);
        boolean isInt = onCalendarIntercept(calendar);
        boolean canSelect = !isInt;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy,
                    inRange && selectLine ? mRangeCenterTextPaint : mSelectTextPaint);
        } else {
            // Once both range ends are set, unselected days use the other-month paint unless they
            // are the current day.
            boolean isEndDate = mDelegate.mSelectedStartRangeCalendar != null && mDelegate.mSelectedEndRangeCalendar != null;
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && canSelect && !isEndDate ? mCurMonthTextPaint :
                                    mOtherMonthTextPaint);
        }
    }

    @Override
    protected void onDrawCurrent(Canvas canvas, Calendar calendar, int x, int y,
                                 boolean isSelected, boolean inRange) {
        // The current day gets its theme circle only when it is neither selected nor in a range,
        // so it does not cover the selection drawing.
        if (!isSelected && !inRange) {
            int cx = x + mItemWidth / 2;
            int cy = y + mItemHeight / 2;
            canvas.drawCircle(cx, cy, mRadius, mCurDayThemePaint);
        }
    }
}
