/*
 * Checks TimeUtils' fixed-pattern formatters, its age count and its relative "how long ago" texts.
 * Fixed instants come from the local-time helper at(), and relative cases are built back from the
 * current clock.
 */
package com.lorvonix.lib.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a local-time instant from a calendar month (1 = January), so month - 1 matches
     * Calendar's 0-based months. clear() zeroes the seconds and milliseconds, so at(2024, 3, 5, 9,
     * 7) is exactly 2024-03-05 09:07:00.000 in the default zone.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void formatsThePatternsOffered() {
        long t = at(2024, 3, 5, 9, 7);
        assertEquals("2024-03-05", TimeUtils.getDateString(t));
        assertEquals("2024.03.05", TimeUtils.getNormalDateWithDot(t));
        assertEquals("2024-03-05 09:07", TimeUtils.getFullTimeString(t));
        assertEquals("03-05", TimeUtils.getShortTimeString(t));
        assertEquals("09时07分", TimeUtils.convertLongToFormatString(t, "HH时mm分"));
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        // The birth date is today minus exactly 30 years, so the age comes out as 30 on any run
        // date.
        assertEquals(30, TimeUtils.getAgeFromBirthDay(birth.getTimeInMillis()));
    }

    @Test
    public void intelligentDateSaysHowLongAgo() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.getIntelligentDateString2(context, now - 5_000));
        // The extra second puts each elapsed time just past a whole unit, so the expected count
        // holds even though a few milliseconds pass between reading now and the call.
        assertEquals("5分钟前", TimeUtils.getIntelligentDateString2(context, now - 5 * 60_000 - 1_000));
        assertEquals("3小时前", TimeUtils.getIntelligentDateString2(context, now - 3 * 3_600_000 - 1_000));
        assertEquals("2天前", TimeUtils.getIntelligentDateString2(context, now - 2 * 86_400_000L - 1_000));
        Calendar future = Calendar.getInstance();
        future.add(Calendar.DATE, 3);
        // The future date is expected as year-month-day with no zero padding, so Calendar's
        // 0-based month gets +1; three days after 5 March 2024 gives "2024-3-8".
        String expected = future.get(Calendar.YEAR) + "-" + (future.get(Calendar.MONTH) + 1) + "-" + future.get(Calendar.DATE);
        assertEquals(expected, TimeUtils.getIntelligentDateString2(context, future.getTimeInMillis()));
        // A date long past is expected in the same unpadded year-month-day form.
        assertEquals("2020-1-2", TimeUtils.getIntellegentDateString(context, at(2020, 1, 2, 8, 0)));
    }
}
