/*
 * Helpers for the agenda pickers: they convert Time weekday constants to Calendar constants, shift
 * a Date by whole days, and format millis as time or date text into a TextView. Formatting follows
 * the device's 12/24-hour setting.
 */
package com.bralatro.youxu.agenda;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Maps Time's 0-based weekday constants (SUNDAY is 0) to Calendar's 1-based ones (SUNDAY is
     * 1); any other input throws.
     */
    public static int toCalendarDay(int timeWeekDay) {
        switch (timeWeekDay) {
            case Time.SUNDAY:
                return Calendar.SUNDAY;
            case Time.MONDAY:
                return Calendar.MONDAY;
            case Time.TUESDAY:
                return Calendar.TUESDAY;
            case Time.WEDNESDAY:
                return Calendar.WEDNESDAY;
            case Time.THURSDAY:
                return Calendar.THURSDAY;
            case Time.FRIDAY:
                return Calendar.FRIDAY;
            case Time.SATURDAY:
                return Calendar.SATURDAY;
            default:
                throw new IllegalArgumentException("Argument must be between Time.SUNDAY and " + "Time.SATURDAY");
        }
    }

    public static int getWeekStartDay(final Context context) {
        // Ignores the context and always returns Calendar.MONDAY.
        return toCalendarDay(Time.MONDAY);
    }

    /**
     * Only whole days of the offset are used, truncated toward zero: 36 hours adds 1 day and -36
     * hours subtracts 1. Adding through Calendar keeps the local clock time across DST changes.
     */
    public static Date addDays(long offsetMillis ,Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, (int) (offsetMillis / DateUtils.DAY_IN_MILLIS));
        return cal.getTime();
    }
    public static void setTimeText(final Context context, final TextView textView, final long date) {

        // Shows only the time, with noon and midnight capitalised, and switches to 24-hour output
        // when the device uses it.
        int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_CAP_NOON_MIDNIGHT;

        if (DateFormat.is24HourFormat(context)) {
            flags |= DateUtils.FORMAT_24HOUR;
        }
        String text;
        // Formatting and the reset share a lock on TimeZone.class, so callers that lock on the
        // same object cannot interleave with them.
        synchronized (TimeZone.class) {
            text = DateUtils.formatDateTime(context, date, flags);
            // reset the default time zone after formatting
            TimeZone.setDefault(null);
        }
        textView.setText(text);
    }

    public static void setDateText(final Context context, final TextView textView, final long date) {
        // Produces an abbreviated weekday, an abbreviated month, the day and the year, with no
        // time.
        int flags = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY;
        String text;
        synchronized (TimeZone.class) {
            text = DateUtils.formatDateTime(context, date, flags);
            // reset the default time zone after formatting
            TimeZone.setDefault(null);
        }
        textView.setText(text);
    }
}
