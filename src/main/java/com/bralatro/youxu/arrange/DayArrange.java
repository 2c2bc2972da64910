package com.bralatro.youxu.arrange;

/**
 * A day counted from today, with the text that names it.
 */
class DayArrange {
    private final int dayOffset;

    private final int textResId;

    DayArrange(int dayOffset, int textResId) {
        this.dayOffset = dayOffset;
        this.textResId = textResId;
    }

    public int getDayOffset() {
        return dayOffset;
    }

    public int getTextResId() {
        return textResId;
    }
}
