/*
 * Stand-in for the calendar library's day: a year, a month (1-12) and a day of the month. Its time
 * is the local midnight that starts the day; isCurrentMonth tells whether a grid shows it in its
 * own month (false for the leading and trailing days of other months).
 */
package com.lorvonix.lib.calendarview;

public class Calendar {

    private final int year;
    private final int month;
    private final int day;
    boolean currentMonth;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The day of this java.util.Calendar. */
    static Calendar of(java.util.Calendar date) {
        return new Calendar(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                date.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public long getTimeInMillis() {
        return toDate().getTimeInMillis();
    }

    java.util.Calendar toDate() {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        return date;
    }

    public boolean isCurrentDay() {
        return compareTo(of(java.util.Calendar.getInstance())) == 0;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    int compareTo(Calendar other) {
        return Integer.compare(year * 10000 + month * 100 + day, other.year * 10000 + other.month * 100 + other.day);
    }
}
