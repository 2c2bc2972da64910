package com.bralatro.youxu.agenda;

import com.bralatro.youxu.arrange.DefaultArrange;
import com.bralatro.youxu.arrange.MinimalArrange;
import com.bralatro.youxu.arrange.NoAfterTomorrowArrange;
import com.bralatro.youxu.arrange.SundayArrange;
import com.bralatro.youxu.arrange.WeekendArrange;

public enum Weekday {
    WEEK_MON(1, WeekendArrange.class),WEEK_TUES(2, WeekendArrange.class),
    WEEK_WED(3, WeekendArrange.class),
    WEEK_THUR(4, SundayArrange.class),
    WEEK_FRI(5, DefaultArrange.class),
    WEEK_SAT(6, NoAfterTomorrowArrange.class),
    WEEK_SUN(0, MinimalArrange.class);
    private int value;

    public static Weekday fromValue(int value) {
        for (Weekday type : Weekday.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        return null;
    }

    private Weekday(int value, Class calendarClass) {

        this.value = value;
        this.calendarClass = calendarClass;
    }

    private Class calendarClass;

    public int getValue() {
        return value;
    }

    public Class getCalendarClass() {
        return calendarClass;
    }
}
