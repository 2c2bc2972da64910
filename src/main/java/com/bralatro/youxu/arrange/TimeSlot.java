/*
 * Choices a layout can offer for placing an item in time, each with a start offset, duration,
 * label and icon resource, weekday binding and TimeType. Day-relative slots store their start as
 * millis past a julian day; weekday-bound slots store 0 and get their day in getStartMillis from
 * their WeekdayType code minus the current weekday. YOUXU_PLACEHOLDER holds zeros and nulls and
 * pads the layout arrays.
 */
package com.bralatro.youxu.arrange;

import android.text.format.DateUtils;

import com.bralatro.youxu.R;
import com.bralatro.youxu.database.task.TimeType;
import com.bralatro.youxu.util.AppUtils;

public enum TimeSlot {
    /**
     * Morning runs from 10 h for 2 hours, to 12 h; afternoon from 14 h for 4, to 18 h; night from
     * 19 h for 5, to 24 h past the julian day's millis.
     */
    YOUXU_MORNING(10 * DateUtils.HOUR_IN_MILLIS, 2 * DateUtils.HOUR_IN_MILLIS,
            TimeLabel.TIME_TODAY_MORNING.getResId(),
            R.drawable.ic_item_morning,
            WeekdayType.WEEKDAY_NONE,
            TimeType.TIME_TYPE_BLUR),
    YOUXU_AFTERNOON(14 * DateUtils.HOUR_IN_MILLIS, 4 * DateUtils.HOUR_IN_MILLIS,
            TimeLabel.TIME_TODAY_AFTERNOON.getResId(),
            R.drawable.ic_item_afternoon,
            WeekdayType.WEEKDAY_NONE,
            TimeType.TIME_TYPE_BLUR),
    YOUXU_NIGHT(19 * DateUtils.HOUR_IN_MILLIS, 5 * DateUtils.HOUR_IN_MILLIS,
            TimeLabel.TIME_TODAY_NIGHT.getResId(), R.drawable.ic_item_night,
            WeekdayType.WEEKDAY_NONE,
            TimeType.TIME_TYPE_BLUR),


    /**
     * All-day slots have zero duration; tomorrow starts 24 hours past the julian day and after
     * tomorrow 2 days past it.
     */
    YOUXU_TOMORROW(24 * DateUtils.HOUR_IN_MILLIS, 0,
            TimeLabel.TIME_TOMORROW.getResId(), R.drawable.ic_item_tomorrow,
            WeekdayType.WEEKDAY_NONE,
            TimeType.TIME_TYPE_ALLDAY),
    /**
     * Tomorrow's parts reuse today's hours shifted by one day, e.g. 10 h + 24 h = 34 h, the same
     * offset BlurType uses for its tomorrow-morning label.
     */
    YOUXU_TOMORROW_MORNING(10 * DateUtils.HOUR_IN_MILLIS + DateUtils.DAY_IN_MILLIS,
            2 * DateUtils.HOUR_IN_MILLIS,
            TimeLabel.TIME_TOMORROW_MORNING.getResId(),
            R.drawable.ic_item_tomorrow_morning,
            WeekdayType.WEEKDAY_NONE,
            TimeType.TIME_TYPE_BLUR),
    YOUXU_TOMORROW_AFTERNOON(14 * DateUtils.HOUR_IN_MILLIS + DateUtils.DAY_IN_MILLIS,
            4 * DateUtils.HOUR_IN_MILLIS,
            TimeLabel.TIME_TOMORROW_AFTERNOON.getResId(),
            R.drawable.ic_item_tomorrow_afternoon,
            WeekdayType.WEEKDAY_NONE,
            TimeType.TIME_TYPE_BLUR),
    YOUXU_TOMORROW_NIGHT(19 * DateUtils.HOUR_IN_MILLIS + DateUtils.DAY_IN_MILLIS,
            5 * DateUtils.HOUR_IN_MILLIS,
            TimeLabel.TIME_TOMORROW_NIGHT.getResId(),
            R.drawable.ic_item_tomorrow_night,
            WeekdayType.WEEKDAY_NONE,
            TimeType.TIME_TYPE_BLUR),

    YOUXU_AFTER_TOMORROW(2 * DateUtils.DAY_IN_MILLIS, 0,
            TimeLabel.TIME_AFTER_TOMORROW.getResId(),
            R.drawable.ic_item_after_tomorrow,
            WeekdayType.WEEKDAY_NONE,
            TimeType.TIME_TYPE_ALLDAY),

    /**
     * Start 0: the day comes entirely from the weekday shift in getStartMillis.
     */
    YOUXU_SAT(0, 0, TimeLabel.TIME_SATURDAY.getResId(), R.drawable.ic_item_sat,
            WeekdayType.WEEKDAY_SAT,
            TimeType.TIME_TYPE_ALLDAY),
    YOUXU_SUN(0, 0, TimeLabel.TIME_SUNDAY.getResId(), R.drawable.ic_item_sun,
            WeekdayType.WEEKDAY_SUN,
            TimeType.TIME_TYPE_ALLDAY),

    YOUXU_NEXTWEEK(0, 0, TimeLabel.TIME_NEXTWEEK.getResId(),
            R.drawable.ic_item_nextweek,
            WeekdayType.WEEKDAY_NEXT,
            TimeType.TIME_TYPE_ALLDAY),
    /**
     * With WEEKDAY_NONE and a start of 0, getStartMillis gives just the julian day's millis for
     * the specific and unscheduled slots.
     */
    YOUXU_SPECIFIC(0, 0, R.string.time_specific, R.drawable.ic_item_specific,
            WeekdayType.WEEKDAY_NONE,
            TimeType.TIME_TYPE_SET),
    YOUXU_UNSCHEDULE(0, 0, R.string.time_unschedule,
            R.drawable.ic_item_unschedule,
            WeekdayType.WEEKDAY_NONE,
            TimeType.TIME_TYPE_UNSCHEDULED),

    YOUXU_PLACEHOLDER(0, 0, 0, 0, null, null);

    private long startMillis;
    private long durationMillis;
    private int textResId;
    private int iconResId;
    private WeekdayType weekdayType;
    private TimeType type;

    private TimeSlot(long start, long duration, int textResId, int iconResId,
                     WeekdayType weekday, TimeType type) {
        this.startMillis = start;
        this.durationMillis = duration;
        this.textResId = textResId;
        this.iconResId = iconResId;
        this.weekdayType = weekday;
        this.type = type;
    }

    public long getDuration() {
        return durationMillis;
    }

    // Weekday-bound slots are shifted by the distance from the current weekday.
    public long getStartMillis(int julianDay, int day) {
        long start = startMillis;
        if (weekdayType == WeekdayType.WEEKDAY_NONE) {
            return start + AppUtils.julianDayToMillis(julianDay);
        } else {
            // Days ahead from day: SAT on a Monday is 6 - 1 = 5, SUN on a Monday 7 - 1 = 6,
            // NEXTWEEK on a Saturday 8 - 6 = 2; the stored start is added to that day's millis.
            int diff = weekdayType.getCode() - day;
            return start + AppUtils.julianDayToMillis(julianDay + diff);
        }
    }

    public int getTextResId() {
        return textResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public TimeType getType() {
        return type;
    }
}
