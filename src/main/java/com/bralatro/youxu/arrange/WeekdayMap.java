/*
 * Per-weekday rows of all-day entries that turn a day distance into a label resource.
 * findArrangeValue picks the row for an Android Time weekday (0 = Sunday to 6 = Saturday) and
 * returns the label whose count equals the distance, or 0 when the row has none. Each row reaches
 * at most the following Monday: Monday holds counts 0, 1, 2, 5, 6, 7 and Sunday only 0 and 1.
 */
package com.bralatro.youxu.arrange;

import android.text.format.Time;

enum WeekdayMap {
    WEEK_MONDAY(Time.MONDAY,
            AllDayType.ALLDAY_TODAY.getArrange(),
            AllDayType.ALLDAY_TOMORROW.getArrange(),
            AllDayType.ALLDAY_AFTER_TOMORROW.getArrange(),
            AllDayType.ALLDAY_SATURDAY_MON.getArrange(),
            AllDayType.ALLDAY_SUNDAY_MON.getArrange(),
            AllDayType.ALLDAY_NEXTWEEK_MON.getArrange()),

    WEEK_TUESDAY(Time.TUESDAY,
            AllDayType.ALLDAY_TODAY.getArrange(),
            AllDayType.ALLDAY_TOMORROW.getArrange(),
            AllDayType.ALLDAY_AFTER_TOMORROW.getArrange(),
            AllDayType.ALLDAY_SATURDAY_TUES.getArrange(),
            AllDayType.ALLDAY_SUNDAY_TUES.getArrange(),
            AllDayType.ALLDAY_NEXTWEEK_TUES.getArrange()),

    WEEK_WEDNESDAY(Time.WEDNESDAY,
            AllDayType.ALLDAY_TODAY.getArrange(),
            AllDayType.ALLDAY_TOMORROW.getArrange(),
            AllDayType.ALLDAY_AFTER_TOMORROW.getArrange(),
            AllDayType.ALLDAY_SATURDAY_WED.getArrange(),
            AllDayType.ALLDAY_SUNDAY_WED.getArrange(),
            AllDayType.ALLDAY_NEXTWEEK_WED.getArrange()),

    /**
     * Here distance 2 resolves to after tomorrow, 3 to Sunday and 4 to next week.
     */
    WEEK_THURSDAY(Time.THURSDAY,
            AllDayType.ALLDAY_TODAY.getArrange(),
            AllDayType.ALLDAY_TOMORROW.getArrange(),
            AllDayType.ALLDAY_AFTER_TOMORROW.getArrange(),
            AllDayType.ALLDAY_SUNDAY_THUR.getArrange(),
            AllDayType.ALLDAY_NEXTWEEK_THUR.getArrange()),
    /**
     * Saturday and Sunday are already tomorrow and after tomorrow, so only the next-week entry
     * follows, at distance 3.
     */
    WEEK_FRIDAY(Time.FRIDAY,
            AllDayType.ALLDAY_TODAY.getArrange(),
            AllDayType.ALLDAY_TOMORROW.getArrange(),
            AllDayType.ALLDAY_AFTER_TOMORROW.getArrange(),
            AllDayType.ALLDAY_NEXTWEEK_FRI.getArrange()),
    /**
     * Distance 2 gives the next-week label here, not after tomorrow.
     */
    WEEK_SATURDAY(Time.SATURDAY,
            AllDayType.ALLDAY_TODAY.getArrange(),
            AllDayType.ALLDAY_TOMORROW.getArrange(),
            AllDayType.ALLDAY_NEXTWEEK_SAT.getArrange()),
    WEEK_SUNDAY(Time.SUNDAY,
            AllDayType.ALLDAY_TODAY.getArrange(),
            AllDayType.ALLDAY_TOMORROW.getArrange());

    private DayArrange[] arranges;

    private int weekday;

    private WeekdayMap(int weekday, DayArrange... arranges) {
        this.arranges = arranges;
        this.weekday = weekday;
    }

    // Returns the text resource of the entry whose day offset matches, or 0.
    public static int findArrangeValue(int weekday, int arrange) {
        int value = 0;
        for (WeekdayMap timeMap : WeekdayMap.values()) {
            if (timeMap.getWeekday() == weekday) {
                // The inner loop has no break, so a later matching count would win; the counts
                // within each row are distinct, so at most one matches.
                for (DayArrange ae : timeMap.getArranges()) {
                    if (ae.getDayOffset() == arrange) {
                        value = ae.getTextResId();
                    }
                }
                // Weekdays are unique across rows, so the scan stops after the first matching row
                // even when no count matched.
                break;
            }
        }

        return value;
    }

    public int getWeekday() {
        return weekday;
    }

    public DayArrange[] getArranges() {
        return arranges;
    }
}
