/*
 * Stand-in for the calendar library's base of a day grid: rows of 7 days (Sunday first), cells of
 * mItemWidth (a seventh of the width) by mItemHeight, the paints a subclass draws with, and a tap
 * on a cell handed to the calendar's delegate. A day counts as selected when it lies in the chosen
 * range (or is the chosen start); a selected day whose previous day is selected too is "in range",
 * one whose next day is selected too is on the "select line".
 */
package com.lorvonix.lib.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected CalendarViewDelegate mDelegate;
    protected List<Calendar> mItems = new ArrayList<>();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mCurDayTextPaint = textPaint(0xFFFF5B00);
    protected Paint mRangeCenterTextPaint = textPaint(0xFF333333);
    protected Paint mSchemePaint = shapePaint(0xFFFF5B00);
    protected Paint mSelectedPaint = shapePaint(0xFFFF5B00);
    protected Paint mRangeSidePaint = shapePaint(0xFFFFE3D1);
    protected Paint mRangeCenterPaint = shapePaint(0xFFFFF1E8);
    protected Paint mCurDayThemePaint = shapePaint(0xFFFFE3D1);

    public BaseView(Context context) {
        super(context);
        mItemHeight = Math.round(48 * getResources().getDisplayMetrics().density);
        float textSize = 15 * getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint,
                mCurDayTextPaint, mRangeCenterTextPaint}) {
            paint.setTextSize(textSize);
        }
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private static Paint shapePaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    void setup(CalendarViewDelegate delegate, List<Calendar> items) {
        mDelegate = delegate;
        mItems = items;
        requestLayout();
    }

    /** Called before each drawing, once the cell size is known. */
    protected abstract void onPreviewHook();

    /** Whether the calendar offers this day. */
    protected boolean isInRange(Calendar calendar) {
        return mDelegate.isInRange(calendar);
    }

    /** Whether the day is blocked. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return mDelegate.isIntercepted(calendar);
    }

    protected boolean isSelected(int index) {
        return index >= 0 && index < mItems.size() && mDelegate.isSelected(mItems.get(index));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int column = Math.min(6, (int) (event.getX() / mItemWidth));
            int index = (int) (event.getY() / mItemHeight) * 7 + column;
            if (index >= 0 && index < mItems.size()) {
                mDelegate.onDayClick(mItems.get(index));
            }
        }
        return true;
    }
}
