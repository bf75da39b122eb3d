package com.solsabex.freemanga.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: "yyyy-MM-dd HH:mm:ss" times and "yyyy-MM-dd" days.
 */
public class DateUtils {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date());
    }

    /**
     * (end - start) in units of unitMillis (1000 gives seconds); 0 when a time cannot be read.
     */
    public static long getTimeDiff(String endTime, String startTime, long unitMillis) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
        try {
            return (format.parse(endTime).getTime() - format.parse(startTime).getTime()) / unitMillis;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Whole days from start to end, both "yyyy-MM-dd".
     */
    public static int daysBetween(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long diff = format.parse(end).getTime() - format.parse(start).getTime();
        return Math.round(diff / (24f * 60 * 60 * 1000));
    }
}
