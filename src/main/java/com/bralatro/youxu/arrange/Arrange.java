/*
 * Contract for reading the slot set, weekday and julian day of one moment.
 */
package com.bralatro.youxu.arrange;

public interface Arrange {

    public TimeSlot[] getSlots();

    public int getWeekDay();

    public int getJulianDay();

}
