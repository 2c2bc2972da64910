/*
 * Maps a remote time to a label string resource relative to today, or 0 when none applies: all-day
 * items go through WeekdayMap by day distance, others through BlurType by exact offset.
 */
package com.bralatro.youxu.arrange;

import android.text.format.Time;

import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import java.text.SimpleDateFormat;

public class BlurTimeCalc {
    private static final String TAG = BlurTimeCalc.class.getSimpleName();

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static int getAllDayIndex(int weekDay, int remainder) {
        return WeekdayMap.findArrangeValue(weekDay, remainder);
    }

    private static int getBlurIndex(int today, long remote) {
        // Only exact offsets match: 10 hours past the millis of today's julian day yields the
        // today-morning label, 10 hours and one minute yields 0.
        long offsetMills = remote - AppUtils.julianDayToMillis(today);
        return BlurType.findTextResIdByOffset(offsetMills);
    }

    public static int calcBlurTime(long remote, long today, boolean isAllDay) {
        int index = 0;

        // Zero means today is unset, so the current clock is used.
        if (today == 0) {
            today = System.currentTimeMillis();
        }
        int remoteDay = AppUtils.getJulianDay(remote);
        int todayDay = AppUtils.getJulianDay(today);
        int remainder = remoteDay - todayDay;
        Logger.debug(TAG, "calcBlurTimeText(): remainder is " + remainder);
        // A remote day before today yields 0. E.g. today Monday, remote all-day on Saturday:
        // remainder 5, and WeekdayMap returns the Saturday label.
        if (remainder >= 0) {
            Time time = new Time();
            time.set(today);
            int weekday = time.weekDay; // 0-6, sunday - saturday
            index = isAllDay ? getAllDayIndex(weekday, remainder) : getBlurIndex(todayDay, remote);
        }
        return index;
    }
}
