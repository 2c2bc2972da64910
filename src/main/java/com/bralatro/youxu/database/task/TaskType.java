package com.bralatro.youxu.database.task;

public enum TaskType {
    TASK_TYPE_TASK(0),
    TASK_TYPE_FUTURE(1),
    TASK_TYPE_CALENDAR(2),
    TASK_TYPE_WAIT(3),
    TASK_TYPE_MEMO(4),
    TASK_TYPE_OTHER(5),
    TASK_TYPE_CALL(6),
    TASK_TYPE_MAIL(7),
    TASK_TYPE_SEARCH(8),
    TASK_TYPE_DOCUMENT(9);

    private int value;

    TaskType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
