/*
 * Base for slot layouts: resolveSlots picks one of the four SlotFiller hooks by hour, the subclass
 * fills the shared slots array, and resolveSlots then returns it.
 */
package com.bralatro.youxu.arrange;

import android.text.format.Time;

import com.bralatro.youxu.util.AppUtils;

public abstract class ArrangeBase implements SlotFiller {
    protected static final String TAG = ArrangeBase.class.getSimpleName();

    protected Time time;

    protected long baseMillis;

    protected int dayIndex;

    protected TimeSlot[] slots = null;

    // Picks the slot set matching the hour of the given time.
    public TimeSlot[] resolveSlots(Time time) {
        this.time = time;
        dayIndex = AppUtils.getJulianDay(baseMillis);

        int hour = time.hour;
        // Bands are 0-8 morning, 9-12 midday, 13-17 afternoon and 18-23 night; an hour outside
        // 0-23 calls no hook, so slots keeps its prior value, null on a fresh instance.
        if (hour >= 0 && hour < 9) {
            setMorningSlots();
        } else if (hour >= 9 && hour < 13) {
            setMiddaySlots();
        } else if (hour >= 13 && hour < 18) {
            setAfternoonSlots();
        } else if (hour >= 18 && hour < 24) {
            setNightSlots();
        }

        return slots;
    }
}
