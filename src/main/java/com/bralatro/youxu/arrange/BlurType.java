/*
 * Millisecond offsets past today's julian day millis, each tied to a time-of-day label resource;
 * BlurTimeCalc looks them up for items that are not all-day.
 */
package com.bralatro.youxu.arrange;

import android.text.format.DateUtils;

import com.bralatro.youxu.R;

enum BlurType {
    BLUR_TODAY_MORNING(10 * DateUtils.HOUR_IN_MILLIS, R.string.time_today_morning),
    BLUR_TODAY_AFTERNOON(14 * DateUtils.HOUR_IN_MILLIS, R.string.time_today_afternoon),
    BLUR_TODAY_NIGHT(19 * DateUtils.HOUR_IN_MILLIS, R.string.time_today_night),

    /**
     * Tomorrow offsets add 24 hours to today's: 34 = 24 + 10, 38 = 24 + 14, 43 = 24 + 19.
     */
    BLUR_TOMORROW_MORNING(34 * DateUtils.HOUR_IN_MILLIS,
            R.string.time_tomorrow_morning),
    BLUR_TOMORROW_AFTERNOON(38 * DateUtils.HOUR_IN_MILLIS,
            R.string.time_tomorrow_afternoon),
    BLUR_TOMORROW_NIGHT(43 * DateUtils.HOUR_IN_MILLIS,
            R.string.time_tomorrow_night);

    private long offsetMillis;

    private int textResId;

    private BlurType(long offsetMillis, int textResId) {
        this.offsetMillis = offsetMillis;
        this.textResId = textResId;
    }

    /**
     * Linear scan for an equal offset; the offsets are distinct, so at most one matches, and a
     * miss returns 0.
     */
    public static int findTextResIdByOffset(long offsetMillis) {
        int textResId = 0;
        for (BlurType btimeType : BlurType.values()) {
            if (btimeType.getOffsetMillis() == offsetMillis) {
                textResId = btimeType.getTextResId();
                break;
            }
        }
        return textResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public long getOffsetMillis() {
        return offsetMillis;
    }
}
