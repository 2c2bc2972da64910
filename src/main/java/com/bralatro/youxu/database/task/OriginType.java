package com.bralatro.youxu.database.task;

public enum OriginType {
    ORIGIN_TYPE_GENERAL(0),
    ORIGIN_TYPE_CALENDAR(1),
    ORIGIN_TYPE_WECHAT(2),
    ORIGIN_TYPE_MAIL(3);

    private int value;

    OriginType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
