package com.mb.order.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the order list: order dates and the time left to pay.
 */
public class TimeUtils {

    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * "MM-dd HH:mm" for a time of this year, "yyyy-MM-dd HH:mm" for other years.
     */
    public static String getTimeDisTincYear(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String pattern = now.get(Calendar.YEAR) == time.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * A span in days and hours, hours and minutes, or minutes: 1天2小时, 3小时5分, 12分.
     */
    public static String getLeftTimeDataFormat(long millis) {
        long days = millis / DAY;
        long hours = millis % DAY / HOUR;
        long minutes = millis % HOUR / MINUTE;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes + "分";
        }
        return minutes + "分";
    }

    /**
     * A span in minutes and seconds, or seconds: 2分5秒, 40秒.
     */
    public static String getLeftTimeDataFormatToSecond(long millis) {
        long minutes = millis / MINUTE;
        long seconds = millis % MINUTE / SECOND;
        return minutes > 0 ? minutes + "分" + seconds + "秒" : seconds + "秒";
    }

    /**
     * A span as hours:minutes:seconds with two digits each: 01:05:09.
     */
    public static String getLeftTimeDataFormatToSecondWithZero(long millis) {
        long hours = millis / HOUR;
        long minutes = millis % HOUR / MINUTE;
        long seconds = millis % MINUTE / SECOND;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
