/*
 * Stand-in for the calendar library's vertical calendar: a month heading (getAbsMonthInfoView),
 * the weekday names, and the months from a year before the current one to the one after it, one
 * under the other in a scroll view, each a grid of the RangeMonthView subclass named by the XML
 * attribute month_view. Taps pick a range (CalendarViewDelegate); scrolling to another month tells
 * the month listener.
 */
package com.lorvonix.lib.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a heading, a weekday row and, in a scroll view, 14 months (12 before the current one
 * through 1 after), each a title over a month view made by reflection from the month_view
 * attribute, which must name a class with a Context constructor or construction throws
 * IllegalArgumentException. All month views share one delegate bounded by the earliest month's
 * first day and the latest month's last, and each selection change redraws them all. Scrolling
 * reports the month of item 7 of the first month view not scrolled past, but only when that month
 * is not the current one.
 */
public class CalendarViewVertical extends LinearLayout {

    private static final int MONTHS_BEFORE = 12;
    private static final int MONTHS_AFTER = 1;

    private final CalendarViewDelegate mDelegate = new CalendarViewDelegate();
    private final AbsMonthInfoView mMonthInfoView;
    private final ScrollView mScrollView;
    private final LinearLayout mMonths;
    private final List<BaseView> mMonthViews = new ArrayList<>();
    private CalendarView.OnMonthChangeListener mMonthChangeListener;
    private int mTopMonth = MONTHS_BEFORE;

    public CalendarViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMonthInfoView = new AbsMonthInfoView(context);
        addView(mMonthInfoView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        LinearLayout weekdays = new LinearLayout(context);
        for (String weekday : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            weekdays.addView(label(weekday), new LayoutParams(0, dp(32), 1));
        }
        addView(weekdays);
        mScrollView = new ScrollView(context);
        mMonths = new LinearLayout(context);
        mMonths.setOrientation(VERTICAL);
        mScrollView.addView(mMonths);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mDelegate.mOnSelectionChanged = () -> {
            for (BaseView monthView : mMonthViews) {
                monthView.invalidate();
            }
        };
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.set(java.util.Calendar.DAY_OF_MONTH, 1);
        month.add(java.util.Calendar.MONTH, -MONTHS_BEFORE);
        mDelegate.mMinCalendar = Calendar.of(month);
        for (int i = 0; i <= MONTHS_BEFORE + MONTHS_AFTER; i++) {
            mMonths.addView(label(month.get(java.util.Calendar.YEAR) + "年" + (month.get(java.util.Calendar.MONTH) + 1) + "月"),
                    new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
            BaseView monthView = newMonthView(context, monthViewClass(attrs));
            monthView.setup(mDelegate, monthDays(month));
            mMonthViews.add(monthView);
            mMonths.addView(monthView);
            month.add(java.util.Calendar.MONTH, 1);
        }
        month.add(java.util.Calendar.DAY_OF_MONTH, -1);
        mDelegate.mMaxCalendar = Calendar.of(month);
        mScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrolled(scrollY));
    }

    private static String monthViewClass(AttributeSet attrs) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        throw new IllegalArgumentException("CalendarViewVertical needs the attribute month_view");
    }

    private static BaseView newMonthView(Context context, String className) {
        try {
            return (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no month view " + className, e);
        }
    }

    /** The whole weeks (Sunday first) that hold the days of the month of first, a month's first day. */
    private static List<Calendar> monthDays(java.util.Calendar first) {
        List<Calendar> days = new ArrayList<>();
        java.util.Calendar date = (java.util.Calendar) first.clone();
        date.add(java.util.Calendar.DAY_OF_MONTH, 1 - date.get(java.util.Calendar.DAY_OF_WEEK));
        int month = first.get(java.util.Calendar.MONTH);
        do {
            Calendar day = Calendar.of(date);
            day.currentMonth = date.get(java.util.Calendar.MONTH) == month;
            days.add(day);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        } while (days.size() % 7 != 0 || date.get(java.util.Calendar.MONTH) == month);
        return days;
    }

    private TextView label(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(0xFF666666);
        return label;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Tells the month listener when another month reaches the top. */
    private void onScrolled(int scrollY) {
        int top = 0;
        while (top < mMonthViews.size() - 1 && mMonthViews.get(top).getBottom() <= scrollY) {
            top++;
        }
        if (top != mTopMonth) {
            mTopMonth = top;
            Calendar first = mMonthViews.get(top).mItems.get(7);
            if (mMonthChangeListener != null) {
                mMonthChangeListener.onMonthChange(first.getYear(), first.getMonth());
            }
        }
    }

    public void setOnCalendarInterceptListener(CalendarView.OnCalendarInterceptListener listener) {
        mDelegate.mInterceptListener = listener;
    }

    public void setOnCalendarRangeSelectListener(CalendarView.OnCalendarRangeSelectListener listener) {
        mDelegate.mRangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(CalendarView.OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** The current month, 1-12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public AbsMonthInfoView getAbsMonthInfoView() {
        return mMonthInfoView;
    }

    /** Every day of the chosen range, start to end; empty until both ends are chosen. */
    public List<Calendar> getSelectCalendarRange() {
        return mDelegate.selectedRange();
    }

    /** The chosen start day, or null. */
    public Calendar getSelectedCalendar() {
        return mDelegate.mSelectedStartRangeCalendar;
    }

    /** Scrolls the current month to the top. */
    public void scrollToCurrent() {
        mScrollView.scrollTo(0, mMonthViews.get(MONTHS_BEFORE).getTop() - dp(40));
    }

    public void clearSelectRange() {
        mDelegate.clearSelectRange();
    }
}
