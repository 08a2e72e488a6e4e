/*
 * Formats, parses, compares and subtracts date-time strings in the pattern yyyy-MM-dd HH:mm:ss, in
 * the default time zone. Most methods build a fresh SimpleDateFormat on each call. isToday and
 * parseDateTime instead reuse per-thread formatters held in two ThreadLocal fields. Parse failures
 * never escape: comparisons fall back to the current time, differences and millisecond values to
 * 0, and parseDateTime to null.
 */
package com.valbelor.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * date util
 */

public class DateUtils {

    /**
     * 获取当前时间 格式：yyyy-MM-dd HH:mm:ss
     *
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String currentDateTime() {

        // The clock is read once, and the result is formatted in the default time zone.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * 同 currentDateTime，秒杀和时光卡的调用方用这两个名字
     */
    public static String getCurrentTime() {
        return currentDateTime();
    }

    public static String getNowTime() {
        return currentDateTime();
    }

    /**
     * 日期比较 格式：yyyy-MM-dd HH:mm:ss<br>
     *
     * @param dateTime1 "yyyy-MM-dd HH:mm:ss"
     * @param dateTime2 "yyyy-MM-dd HH:mm:ss"
     * @return positive if dateTime1 is after, 0 if equal, negative if before
     */
    public static int compareDateTimes(String dateTime1, String dateTime2) {

        // Each call gets its own formatter, so concurrent callers never share SimpleDateFormat
        // state.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both calendars start at the current time. If dateTime1 fails to parse, neither is set
        // and two near-current instants are compared. If only dateTime2 fails, c1 is compared
        // against roughly now.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c1.setTime(simpleDateFormat.parse(dateTime1));
            c2.setTime(simpleDateFormat.parse(dateTime2));
        } catch (ParseException e) {
        }
        // Compares the millisecond instants. With 10:00:05 against 10:00:00 on the same day the
        // result is positive, and swapping the arguments makes it negative.
        int result = c1.compareTo(c2);

        return result;
    }


    /**
     * 计算时间差 格式：yyyy-MM-dd HH:mm:ss<br>
     * 返回 date2 与 date1 相差的毫秒数
     * @param date1 "yyyy-MM-dd HH:mm:ss"
     * @param date2 "yyyy-MM-dd HH:mm:ss"
     */
    public static long dateDiffMillis(String date1, String date2) {

        // Stays 0 when either string fails to parse, because the subtraction runs only after both
        // parses succeed.
        long millis = 0;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = simpleDateFormat.parse(date1);
            Date d2 = simpleDateFormat.parse(date2);
            // With date1 at 10:00:00 and date2 at 10:01:30 on the same day, this gives 90000.
            // Swapping them gives -90000.
            millis = d2.getTime() - d1.getTime();
        } catch (ParseException e) {
        }

        formatDuration(millis);

        return millis;
    }

    /**
     * 同 dateDiffMillis：返回 date2 与 date1 相差的毫秒数（调用方拿它做倒计时的毫秒数）
     */
    public static long getTimeDiff(String date1, String date2) {
        return dateDiffMillis(date1, date2);
    }

    /**
     * 将时间段拆分为时、分、秒字符串（结果未被使用）
     */
    private static void formatDuration(long millis) {
        // Worked example with 3725000 ms: second = 3725 % 60 = 5, minute = 62 % 60 = 2, hour = 1 %
        // 24 = 1. These are padded below to 01, 02 and 05. Whole days are dropped by the % 24.
        long second = (millis / 1000) % 60;
        long minute = (millis / (60 * 1000)) % 60;
        long hour = (millis / (60 * 60 * 1000)) % 24;


        String strSecond = "" + second;
        String strMinute = "" + minute;
        String strHour = "" + hour;

        // Only single characters are padded. A negative part such as -5 already has two characters
        // and is left unchanged.
        if (strHour.length() == 1) {
            strHour = "0" + strHour;
        }
        if (strMinute.length() == 1) {
            strMinute = "0" + strMinute;
        }
        if (strSecond.length() == 1) {
            strSecond = "0" + strSecond;
        }
    }

    /**
     * Each thread builds its own yyyy-MM-dd formatter on its first get(), since one
     * SimpleDateFormat must not be used by several threads at once. The field is public, so other
     * code can use it too.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Per-thread full date-time formatter, read only by parseDateTime.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    public static boolean isToday(String date) {
        // The argument must include the time part, because it is parsed with the full pattern. An
        // unparseable string gives null, so the method returns false.
        Date date1 = parseDateTime(date);
        Date date2 = new Date();
        // Both instants are reduced to day strings in the default time zone, so any time on the
        // current calendar day matches.
        return date1 != null && DATE_FORMAT.get().format(date2).equals(DATE_FORMAT.get().format(date1));
    }

    public static Date parseDateTime(final String s) {
        Date date = null;
        try {
            // Returns null instead of throwing when the text does not match the pattern.
            date = DATE_TIME_FORMAT.get().parse(s);
        } catch (ParseException e) {
        }
        return date;
    }

    public static long parseTimeMillis(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long millis = 0;
        try {
            // Any exception thrown while parsing, not only ParseException, leaves the result at 0.
            Date date = format.parse(dateStr);
            millis = date.getTime();
        } catch (Exception e) {

        }
        return millis;
    }
}
