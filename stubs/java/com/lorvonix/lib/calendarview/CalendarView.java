/* Stand-in for the calendar library's listeners of a calendar (see CalendarViewVertical). */
package com.lorvonix.lib.calendarview;

public class CalendarView {

    /** Blocks days: a tap on a blocked day is reported to onCalendarInterceptClick instead. */
    public interface OnCalendarInterceptListener {

        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {

        /** A day was picked as the start (isEnd false) or the end (isEnd true) of the range. */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);

        /** A day outside the days the calendar offers was tapped. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMaxRange);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }
}
