/*
 * Four hour-band hooks that ArrangeBase.resolveSlots calls before returning its slots array.
 */
package com.bralatro.youxu.arrange;

public interface SlotFiller {
    public void setMorningSlots();

    public void setMiddaySlots();

    public void setAfternoonSlots();

    public void setNightSlots();
}
