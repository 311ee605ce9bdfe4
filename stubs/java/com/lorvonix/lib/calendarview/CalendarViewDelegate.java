/*
 * Stand-in for the calendar library's shared state of one calendar: the days it offers, the
 * selected range and the listeners. A tap on a day: a blocked day goes to the intercept listener,
 * a day outside the offered days to onCalendarSelectOutOfRange; otherwise it starts a new range
 * (nothing or a whole range chosen, or a day before the start) or ends the started one.
 */
package com.lorvonix.lib.calendarview;

import java.util.ArrayList;
import java.util.List;

public class CalendarViewDelegate {

    public Calendar mSelectedStartRangeCalendar;
    public Calendar mSelectedEndRangeCalendar;

    Calendar mMinCalendar;
    Calendar mMaxCalendar;
    CalendarView.OnCalendarInterceptListener mInterceptListener;
    CalendarView.OnCalendarRangeSelectListener mRangeSelectListener;
    Runnable mOnSelectionChanged;

    boolean isInRange(Calendar calendar) {
        return calendar.compareTo(mMinCalendar) >= 0 && calendar.compareTo(mMaxCalendar) <= 0;
    }

    boolean isIntercepted(Calendar calendar) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar);
    }

    boolean isSelected(Calendar calendar) {
        if (mSelectedStartRangeCalendar == null) {
            return false;
        }
        Calendar end = mSelectedEndRangeCalendar != null ? mSelectedEndRangeCalendar : mSelectedStartRangeCalendar;
        return calendar.compareTo(mSelectedStartRangeCalendar) >= 0 && calendar.compareTo(end) <= 0;
    }

    void onDayClick(Calendar calendar) {
        if (isIntercepted(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (!isInRange(calendar)) {
            if (mRangeSelectListener != null) {
                mRangeSelectListener.onCalendarSelectOutOfRange(calendar);
            }
            return;
        }
        boolean isEnd = mSelectedStartRangeCalendar != null && mSelectedEndRangeCalendar == null
                && calendar.compareTo(mSelectedStartRangeCalendar) >= 0;
        if (isEnd) {
            mSelectedEndRangeCalendar = calendar;
        } else {
            mSelectedStartRangeCalendar = calendar;
            mSelectedEndRangeCalendar = null;
        }
        mOnSelectionChanged.run();
        if (mRangeSelectListener != null) {
            mRangeSelectListener.onCalendarRangeSelect(calendar, isEnd);
        }
    }

    /** Every day from the start to the end of a whole range; empty until both are chosen. */
    List<Calendar> selectedRange() {
        List<Calendar> range = new ArrayList<>();
        if (mSelectedStartRangeCalendar == null || mSelectedEndRangeCalendar == null) {
            return range;
        }
        java.util.Calendar date = mSelectedStartRangeCalendar.toDate();
        for (Calendar day = mSelectedStartRangeCalendar; day.compareTo(mSelectedEndRangeCalendar) <= 0;
             date.add(java.util.Calendar.DAY_OF_MONTH, 1), day = Calendar.of(date)) {
            range.add(day);
        }
        return range;
    }

    void clearSelectRange() {
        mSelectedStartRangeCalendar = null;
        mSelectedEndRangeCalendar = null;
        mOnSelectionChanged.run();
    }
}
