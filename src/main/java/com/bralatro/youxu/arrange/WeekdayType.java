/*
 * Weekday codes for TimeSlot shifts; Sunday as 7 and next week as 8 keep code minus a weekDay of 0
 * to 6 non-negative.
 */
package com.bralatro.youxu.arrange;

import android.text.format.Time;

public enum WeekdayType {
    WEEKDAY_NONE(0), WEEKDAY_SAT(Time.SATURDAY), WEEKDAY_SUN(7), WEEKDAY_NEXT(8);

    private int code;

    WeekdayType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
