/*
 * Label string resources for relative days and parts of days, read through getResId by TimeSlot
 * and AllDayType.
 */
package com.bralatro.youxu.arrange;

import com.bralatro.youxu.R;

public enum TimeLabel {
    TIME_TODAY(R.string.time_today),
    TIME_TODAY_MORNING(R.string.time_today_morning),
    TIME_TODAY_AFTERNOON(R.string.time_today_afternoon),
    TIME_TODAY_NIGHT(R.string.time_today_night),
    TIME_TOMORROW(R.string.time_tomorrow),
    TIME_TOMORROW_MORNING(R.string.time_tomorrow_morning),
    TIME_TOMORROW_AFTERNOON(R.string.time_tomorrow_afternoon),
    TIME_TOMORROW_NIGHT(R.string.time_tomorrow_night),
    TIME_AFTER_TOMORROW(R.string.time_after_tomorrow),

    /**
     * These three name a coming day rather than a fixed offset; AllDayType pairs them with
     * different day counts per weekday.
     */
    TIME_SATURDAY(R.string.time_saturday),
    TIME_SUNDAY(R.string.time_sunday),
    TIME_NEXTWEEK(R.string.time_nextweek);

    private int resId;

    private TimeLabel(int resId, int... values) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
