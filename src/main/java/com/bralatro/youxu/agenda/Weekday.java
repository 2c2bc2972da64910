/*
 * Links each Time weekday constant to an arrange class, found by the numeric weekday through
 * fromValue.
 */
package com.bralatro.youxu.agenda;

import android.text.format.Time;

import com.bralatro.youxu.arrange.DefaultArrange;
import com.bralatro.youxu.arrange.MinimalArrange;
import com.bralatro.youxu.arrange.NoAfterTomorrowArrange;
import com.bralatro.youxu.arrange.SundayArrange;
import com.bralatro.youxu.arrange.WeekendArrange;

public enum Weekday {
    /**
     * Monday through Wednesday use WeekendArrange, Thursday SundayArrange, Friday DefaultArrange,
     * Saturday NoAfterTomorrowArrange and Sunday MinimalArrange.
     */
    WEEK_MON(Time.MONDAY, WeekendArrange.class),WEEK_TUES(Time.TUESDAY, WeekendArrange.class),
    WEEK_WED(Time.WEDNESDAY, WeekendArrange.class),
    WEEK_THUR(Time.THURSDAY, SundayArrange.class),
    WEEK_FRI(Time.FRIDAY, DefaultArrange.class),
    WEEK_SAT(Time.SATURDAY, NoAfterTomorrowArrange.class),
    WEEK_SUN(Time.SUNDAY, MinimalArrange.class);
    private int value;

    /**
     * Does a linear search over all seven constants and returns null when no constant matches, so
     * callers must handle null.
     */
    public static Weekday fromValue(int value) {
        for (Weekday type : Weekday.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        return null;
    }

    private Weekday(int value, Class arrangeClass) {

        this.value = value;
        this.arrangeClass = arrangeClass;
    }

    private Class arrangeClass;

    public int getValue() {
        return value;
    }

    public Class getArrangeClass() {
        return arrangeClass;
    }
}
