package com.renvetra.linRunShengPi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text for the screens. Timestamps here are milliseconds. The "yyyy-MM-dd" forms
 * (toYYMMdd, timestamp2StrDate2) are the ones toTimestamp reads back.
 */
public class DateUtils {

    public static String timestamp2Date(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(timestamp));
    }

    public static String timestamp2StrDate(long timestamp) {
        return timestamp2Date(timestamp, "yyyy-MM-dd HH:mm");
    }

    public static String timestamp2StrDate2(long timestamp) {
        return timestamp2Date(timestamp, "yyyy-MM-dd");
    }

    public static String timestamp2StrDateSS(long timestamp) {
        return timestamp2Date(timestamp, "yyyy-MM-dd HH:mm:ss");
    }

    public static String toYYMMdd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** The birthday form, the same "yyyy-MM-dd" the screens derive from an ID number. */
    public static String toYYMMdd2(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** "yyyy-MM-dd" to milliseconds; text in another form gives 0. */
    public static long toTimestamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
