/*
 * Short layout of six entries per band, with no after-tomorrow or next-week slots; each band
 * otherwise keeps the same today-then-tomorrow order as the other layouts.
 */
package com.bralatro.youxu.arrange;

public class MinimalArrange extends ArrangeBase {

    @Override
    public void setMorningSlots() {
        slots = new TimeSlot[]{TimeSlot.YOUXU_MORNING, TimeSlot.YOUXU_AFTERNOON,
                TimeSlot.YOUXU_NIGHT, TimeSlot.YOUXU_TOMORROW,
                TimeSlot.YOUXU_SPECIFIC,
                TimeSlot.YOUXU_UNSCHEDULE};
    }

    @Override
    public void setMiddaySlots() {
        // Only this band carries a placeholder, since dropping today's morning leaves five real
        // slots.
        slots = new TimeSlot[]{TimeSlot.YOUXU_AFTERNOON, TimeSlot.YOUXU_NIGHT,
                TimeSlot.YOUXU_TOMORROW,
                TimeSlot.YOUXU_SPECIFIC,
                TimeSlot.YOUXU_UNSCHEDULE,
                TimeSlot.YOUXU_PLACEHOLDER};
    }

    @Override
    public void setAfternoonSlots() {
        // Tomorrow's three parts replace the all-day tomorrow slot here.
        slots = new TimeSlot[]{TimeSlot.YOUXU_NIGHT, TimeSlot.YOUXU_TOMORROW_MORNING,
                TimeSlot.YOUXU_TOMORROW_AFTERNOON,
                TimeSlot.YOUXU_TOMORROW_NIGHT,
                TimeSlot.YOUXU_SPECIFIC,
                TimeSlot.YOUXU_UNSCHEDULE};
    }

    @Override
    public void setNightSlots() {
        slots = new TimeSlot[]{TimeSlot.YOUXU_TOMORROW, TimeSlot.YOUXU_TOMORROW_MORNING,
                TimeSlot.YOUXU_TOMORROW_AFTERNOON,
                TimeSlot.YOUXU_TOMORROW_NIGHT,
                TimeSlot.YOUXU_SPECIFIC,
                TimeSlot.YOUXU_UNSCHEDULE};
    }
}
