/*
 * Formats epoch-millisecond timestamps as date strings and relative labels, and computes age from
 * a birth date. Timestamps become Calendar or Date values in the default time zone. They are then
 * formatted with shared SimpleDateFormat instances or with new ones per call. The relative-label
 * methods compare against the current time and build text from string resources, so they need a
 * Context; convertLongToFormatString resets the pattern of one shared formatter on each call.
 */
package com.lorvonix.lib.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * 毫秒转秒的数
     */
    private static final long MILLISECOND_OF_SECOND = 1000;
    /**
     * 秒转分的数
     */
    private static final long SECOND_OF_MINUTE = 60;
    /**
     * 分转时的数
     */
    private static final long MINUTES_OF_HOUR = 60;
    /**
     * 时转天的数
     */
    private static final long HOURS_OF_DAY = 24;
    /**
     * 毫秒转分的数
     */
    private static final long MILLISECOND_OF_MINUTE = MILLISECOND_OF_SECOND * SECOND_OF_MINUTE;
    /**
     * 毫秒转时的数
     */
    private static final long MILLISECOND_OF_HOUR = MILLISECOND_OF_MINUTE * MINUTES_OF_HOUR;
    /**
     * 毫秒转天的数
     */
    private static final long MILLISECOND_OF_DAY = MILLISECOND_OF_HOUR * HOURS_OF_DAY;

    /**
     * 短时间格式 yyyy-MM-dd
     */
    public static final SimpleDateFormat SHORT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * 长时间格式 yyyy-MM-dd HH:mm
     */
    public static final SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * 日期格式 yyyy-MM-dd
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 日期格式 yyyy.MM.dd
     */
    private static final String DATE_FORMAT_WITH_DOT = "yyyy.MM.dd";

    /**
     * 完整时间格式 yyyy-MM-dd HH:mm
     */
    private static final String FULL_TIME_FORMAT = "yyyy-MM-dd HH:mm";


    /**
     * Builds a new formatter each call, so other methods cannot change its pattern; fields appear
     * as year.month.day.
     */
    public static String getNormalDateWithDot(long millis) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(millis);
        Date date = calendar.getTime();
        SimpleDateFormat normal_date_format = new SimpleDateFormat(DATE_FORMAT_WITH_DOT);
        return normal_date_format.format(date);
    }

    /**
     * 把一个 Calendar 对象，转换成 yyyy-MM-dd 字串
     *
     * @param calendar
     * @return String 格式化后字符串
     */
    public static String getDateString(Calendar calendar) {
        Date date = calendar.getTime();
        // Only the calendar's instant reaches the formatter, so the calendar's own time zone is
        // ignored in favour of the formatter's default one.
        return SHORT_DATE_FORMAT.format(date);
    }

    /**
     * 把一个时间戳，转换成 yyyy-MM-dd 字串
     *
     * @param millis
     * @return String 格式化后字符串
     */
    public static String getDateString(long millis) {
        // The instant is all that reaches the formatter, so this equals formatting new
        // Date(millis) with the shared yyyy-MM-dd formatter.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(millis);
        Date date = calendar.getTime();
        return SHORT_DATE_FORMAT.format(date);
    }

    /**
     * 把一个时间戳转换成 yyyy-MM-dd HH:mm 格式化的字符串
     *
     * @param timeMillis 时间戳
     * @return String  格式化后字符串
     */
    public static String getFullTimeString(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        Date date = calendar.getTime();

        return FULL_DATE_FORMAT.format(date);
    }

    /**
     * Shows HH:mm when the timestamp falls on today's calendar date (same year and day of year),
     * and MM-dd otherwise, so a time one minute before midnight yesterday shows as a date.
     */
    public static String getShortTimeString(long timeMillis) {
        Calendar createCal = Calendar.getInstance();
        createCal.setTimeInMillis(timeMillis);
        Calendar nowCal = Calendar.getInstance();

        SimpleDateFormat formatter;

        if (createCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) &&
                createCal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)) {
            formatter = new SimpleDateFormat("HH:mm");
        } else {
            formatter = new SimpleDateFormat("MM-dd");
        }

        Date date = createCal.getTime();

        return formatter.format(date);
    }

    /**
     * Picks one band from the timestamp's age. Future or now gives year, month and day joined by
     * the delimiter. Over seven days gives that full date in another year, or month and day text
     * in the current year. Otherwise it gives whole days, hours or minutes before.
     */
    public static String getIntelligentDateString2(Context context, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        StringBuilder sb = new StringBuilder();
        final Calendar now = Calendar.getInstance();
        // Positive for past times; exactly now gives 0 and takes the first branch, not just now.
        long rawDiff = now.getTimeInMillis() - calendar.getTimeInMillis();
        if (rawDiff <= 0) {//未来时间不处理，直接按照正常规则显示
            sb.append(calendar.get(Calendar.YEAR));
            sb.append(context.getString(R.string.str_time_delimiter));
            sb.append(calendar.get(Calendar.MONTH) + 1);
            sb.append(context.getString(R.string.str_time_delimiter));
            sb.append(calendar.get(Calendar.DATE));
        } else if (rawDiff > MILLISECOND_OF_DAY * 7) {// 大于7天
            if (now.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
                sb.append(calendar.get(Calendar.YEAR));
                sb.append(context.getString(R.string.str_time_delimiter));
                sb.append(calendar.get(Calendar.MONTH) + 1);
                sb.append(context.getString(R.string.str_time_delimiter));
                sb.append(calendar.get(Calendar.DATE));
            } else {//当年时间
                sb.append(calendar.get(Calendar.MONTH) + 1);
                sb.append(context.getString(R.string.month));
                sb.append(calendar.get(Calendar.DATE));
                sb.append(context.getString(R.string.day));
            }
        } else if (rawDiff > MILLISECOND_OF_DAY) {// 1天到7天以内
            // Integer division floors, and exactly one day is not greater than MILLISECOND_OF_DAY,
            // so 24 hours reads as 24 hours before and 3.9 days as 3 days before.
            long dayDiff = rawDiff / MILLISECOND_OF_DAY;
            sb.append(dayDiff);
            sb.append(context.getString(R.string.str_day));
            sb.append(context.getString(R.string.before));
        } else if (rawDiff > MILLISECOND_OF_HOUR) {// 1小时－24小时之间
            long hours = rawDiff / MILLISECOND_OF_HOUR;
            sb.append(hours);
            sb.append(context.getString(R.string.str_hour));
            sb.append(context.getString(R.string.before));
        } else if (rawDiff > MILLISECOND_OF_MINUTE) {//1分钟－1小时之间
            // E.g. 150 seconds gives 2 minutes; exactly 60 minutes also lands here and reads as 60
            // minutes.
            long minutes = rawDiff / MILLISECOND_OF_MINUTE;
            sb.append(minutes);
            sb.append(context.getString(R.string.str_minute));
            sb.append(context.getString(R.string.before));
        } else {//1分钟以内
            sb.append(context.getString(R.string.just_now));
        }
        // A past time up to one minute old reads as just now.
        return sb.toString();
    }

    /**
     * 将时间戳转换成智能的时间格式
     */

    public static String getIntellegentDateString(Context context, long millis) {
        // Compares calendar fields of now and the timestamp, so the label depends on whether they
        // share year, month and day, not on how far apart they are.
        Calendar nowCal = Calendar.getInstance();
        Calendar createCal = Calendar.getInstance();
        createCal.setTimeInMillis(millis);
        StringBuilder sb = new StringBuilder();
        // Equal instants are not after, so they take the after text.
        String soon = nowCal.after(createCal) ? context.getString(R.string.before) : context.getString(R.string.after);//之前、之后
        //获取年数
        if (nowCal.get(Calendar.YEAR) == createCal.get(Calendar.YEAR)) {
            //获取月数
            if (nowCal.get(Calendar.MONTH) == createCal.get(Calendar.MONTH)) {
                //判断天
                if (nowCal.get(Calendar.DAY_OF_MONTH) == createCal.get(Calendar.DAY_OF_MONTH)) {
                    // Within the same day, minutes and hours come from elapsed time; other days
                    // come from the day-of-month fields.
                    long elapsed = Math.abs(nowCal.getTimeInMillis() - createCal.getTimeInMillis());
                    // Same day: 45 minutes gives 45 plus the minute text, and 150 minutes gives 2
                    // plus the hour text; under one minute gives 0 minutes.
                    if (elapsed < MILLISECOND_OF_HOUR) {
                        //判断分钟
                        sb.append(elapsed / MILLISECOND_OF_MINUTE);
                        sb.append(context.getString(R.string.str_minute));
                    } else {
                        sb.append(elapsed / MILLISECOND_OF_HOUR);
                        sb.append(context.getString(R.string.str_hour));
                    }
                } else {
                    // Different day in the same month: the absolute difference of day numbers, so
                    // the 3rd seen on the 10th gives 7, whatever the hours.
                    sb.append(Math.abs(createCal.get(Calendar.DAY_OF_MONTH) - nowCal.get(Calendar.DAY_OF_MONTH)));
                    sb.append(context.getString(R.string.day));
                }
                sb.append(soon);
            } else {
                // Different month in the same year omits the before/after text and shows the
                // 1-based month and the day.
                int month = createCal.get(Calendar.MONTH) + 1;
                int day = createCal.get(Calendar.DAY_OF_MONTH);
                sb.append(month);
                sb.append(context.getString(R.string.month));
                sb.append(day);
                sb.append(context.getString(R.string.day));
            }
        } else {
            // Different year shows year, month and day joined by the delimiter, with no
            // before/after text.
            int year = createCal.get(Calendar.YEAR);
            int month = createCal.get(Calendar.MONTH) + 1;
            int day = createCal.get(Calendar.DAY_OF_MONTH);
            sb.append(year);
            sb.append(context.getString(R.string.str_time_delimiter));
            sb.append(month);
            sb.append(context.getString(R.string.str_time_delimiter));
            sb.append(day);
        }
        return sb.toString();
    }

    /**
     * Shared by every convertLongToFormatString call; each call applies its own pattern, so the
     * pattern left on it is the last one used.
     */
    static SimpleDateFormat format = new SimpleDateFormat();

    /**
     * 将时间戳转换成 format 所描述的格式的字符串
     *
     * @param time
     * @param format 例如 yyyy 表示 年，yyyy-MM-dd HH:mm 表示 年月日 时分
     * @return
     */
    public static String convertLongToFormatString(long time, String format) {
        Date d = new Date(time);
        // Uses the default time zone and locale; e.g. pattern "yyyy" yields only the four-digit
        // year.
        TimeUtils.format.applyPattern(format);
        return TimeUtils.format.format(d);
    }

    /**
     * 根据 出生日期 计算 年龄
     *
     * @param birthDay
     * @return
     */
    public static int getAgeFromBirthDay(long birthDay) {
        Calendar now = Calendar.getInstance();
        Calendar createCal = Calendar.getInstance();
        createCal.setTimeInMillis(birthDay);
        // Calendar years are subtracted, less one if the birthday has not yet come this year.
        int age = now.get(Calendar.YEAR) - createCal.get(Calendar.YEAR);
        // Born in month 5 on day 20 with the years 30 apart: on month 5 day 10 this gives 29; on
        // day 20 it gives 30, since equal days do not decrement.
        if (now.get(Calendar.MONTH) < createCal.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == createCal.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < createCal.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

}
