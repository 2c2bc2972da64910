/*
 * Captures the current moment once, at construction, and answers every query from it. getSlots
 * maps that moment's weekday through Weekday to a layout class, builds the class reflectively and
 * lets it resolve the slots for the same moment.
 */
package com.bralatro.youxu.arrange;

import android.text.format.Time;

import com.bralatro.youxu.agenda.Weekday;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

public class ArrangeImpl implements Arrange {
    private static final String TAG = ArrangeImpl.class.getSimpleName();

    private Time baseTime = new Time();

    public ArrangeImpl() {
        baseTime.set(System.currentTimeMillis());

        Logger.debug(TAG, "ArrangeImpl(): mBaseTime is " + baseTime.toString());
    }

    @Override
    public TimeSlot[] getSlots() {
        int weekDay = getWeekDay();
        Weekday weekday = Weekday.fromValue(weekDay);
        Logger.debug(TAG, "getDurationTime(): weekDay is " + weekDay + ", ae is " + weekday);
        if (weekday != null) {
            try {
                // newInstance needs a public no-argument constructor, and the cast needs a class
                // extending ArrangeBase; either instantiation exception is printed and the method
                // falls through to null.
                ArrangeBase baseArrange = (ArrangeBase) weekday.getArrangeClass().newInstance();
                Logger.debug(TAG, "getDurationTime(): baseArrange is " + baseArrange);
                return baseArrange != null ? baseArrange.resolveSlots(baseTime) : null;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public int getWeekDay() {
        return baseTime.weekDay;
    }

    @Override
    public int getJulianDay() {
        // normalize(true) returns the moment in milliseconds, which AppUtils turns into a julian
        // day.
        return AppUtils.getJulianDay(baseTime.normalize(true));
    }
}
