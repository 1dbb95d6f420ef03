/*
 * Formats epoch milliseconds as date labels in several patterns, and reads full date-time strings
 * back for timestamps, minute differences and today checks. Formatting and parsing share the FULL
 * pattern, so strings from getDateTimeFromMillisecond or getSystemTimes parse back.
 */
package com.jalletor.taxwen.xuexiqiangshui.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time labels. Full date-times are "yyyy-MM-dd HH:mm:ss", which IsToday and
 * getTimeDifferenceHour read back.
 */
public class TimeUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new formatter is made on each call, so none is shared between threads. The device's
     * default time zone applies to both formatting and parsing.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static Date parse(String time) throws ParseException {
        return new SimpleDateFormat(FULL, Locale.CHINA).parse(time);
    }

    /**
     * The Long is unboxed, so null throws NullPointerException; the same holds for the other
     * formatters.
     */
    public static String getDateTimeFromMillisecond(Long millis) {
        return format(FULL, millis);
    }

    /** Time of day, shown after 今天 or 昨天. */
    public static String getDateTimeFromMilliseconda(Long millis) {
        return format("HH:mm", millis);
    }

    /** Publishing date. */
    public static String getDateTimeFromMillisecondbc(Long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    public static String getDateTimeFromMillisecondd(Long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** Day label of a reading-history group. */
    public static String getDateTimeFromMilliseconddaa(Long millis) {
        return format("MM月dd日", millis);
    }

    /** Time of a note. */
    public static String getDateTimeFromMilliseconddss(Long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String getSystemTimes() {
        return format(FULL, System.currentTimeMillis());
    }

    public static String getNowTime() {
        return getSystemTimes();
    }

    /**
     * Unparseable text gives 0, the same value as the epoch itself.
     */
    public static long getTimeToStamp(String time) {
        try {
            return parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Minutes from one full date-time to another.
     */
    public static float getTimeDifferenceHour(String from, String to) {
        try {
            // The difference is in minutes and is negative when to is earlier: 08:00:00 to
            // 09:30:00 on one day gives 90.0. Either string failing to parse gives 0.
            return (parse(to).getTime() - parse(from).getTime()) / 60000f;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Compares the year and the day of year in the default time zone. Unlike the other readers, a
     * bad string throws here.
     */
    public static boolean IsToday(String time) throws ParseException {
        Calendar day = Calendar.getInstance();
        day.setTime(parse(time));
        Calendar today = Calendar.getInstance();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }
}
