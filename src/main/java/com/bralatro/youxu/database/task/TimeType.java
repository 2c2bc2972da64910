package com.bralatro.youxu.database.task;

public enum TimeType {
    TIME_TYPE_SPECIFIC(0),
    TIME_TYPE_ALLDAY(1),
    TIME_TYPE_BLUR(2),
    TIME_TYPE_SET(3),
    TIME_TYPE_UNSCHEDULED(4);

    private int value;

    TimeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
