package com.bralatro.youxu.database.task;

public enum StatusType {
    STATUS_TYPE_NEW(0),
    STATUS_TYPE_FINISH(1),
    STATUS_TYPE_CANCEL(2),
    STATUS_TYPE_DELETE(3);

    private int value;

    StatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
