/*
 * Fixed table of all-day label entries, each pairing a day count with a label string resource
 * taken from TimeLabel; WeekdayMap groups these entries per weekday for lookup.
 */
package com.bralatro.youxu.arrange;

enum AllDayType {
    ALLDAY_TODAY(new DayArrange(0, TimeLabel.TIME_TODAY.getResId())),
    ALLDAY_TOMORROW(new DayArrange(1, TimeLabel.TIME_TOMORROW.getResId())),
    ALLDAY_AFTER_TOMORROW(new DayArrange(2, TimeLabel.TIME_AFTER_TOMORROW.getResId())),
    /**
     * Counts run from the current weekday to the labelled day: Monday to Saturday is 5 days,
     * Tuesday 4, Wednesday 3. The Sunday and next-week rows count the same way, e.g. Monday to the
     * following Monday is 7 and Saturday to it is 2.
     */
    ALLDAY_SATURDAY_MON(new DayArrange(5, TimeLabel.TIME_SATURDAY.getResId())),
    ALLDAY_SATURDAY_TUES(new DayArrange(4, TimeLabel.TIME_SATURDAY.getResId())),
    ALLDAY_SATURDAY_WED(new DayArrange(3, TimeLabel.TIME_SATURDAY.getResId())),
    ALLDAY_SUNDAY_MON(new DayArrange(6, TimeLabel.TIME_SUNDAY.getResId())),
    ALLDAY_SUNDAY_TUES(new DayArrange(5, TimeLabel.TIME_SUNDAY.getResId())),
    ALLDAY_SUNDAY_WED(new DayArrange(4, TimeLabel.TIME_SUNDAY.getResId())),
    ALLDAY_SUNDAY_THUR(new DayArrange(3, TimeLabel.TIME_SUNDAY.getResId())),
    ALLDAY_NEXTWEEK_MON(new DayArrange(7, TimeLabel.TIME_NEXTWEEK.getResId())),
    ALLDAY_NEXTWEEK_TUES(new DayArrange(6, TimeLabel.TIME_NEXTWEEK.getResId())),
    ALLDAY_NEXTWEEK_WED(new DayArrange(5, TimeLabel.TIME_NEXTWEEK.getResId())),
    ALLDAY_NEXTWEEK_THUR(new DayArrange(4, TimeLabel.TIME_NEXTWEEK.getResId())),
    ALLDAY_NEXTWEEK_FRI(new DayArrange(3, TimeLabel.TIME_NEXTWEEK.getResId())),
    ALLDAY_NEXTWEEK_SAT(new DayArrange(2, TimeLabel.TIME_NEXTWEEK.getResId()));

    private DayArrange arrange;

    private AllDayType(DayArrange arrange) {
        this.arrange = arrange;
    }

    public DayArrange getArrange() {
        return arrange;
    }
}
