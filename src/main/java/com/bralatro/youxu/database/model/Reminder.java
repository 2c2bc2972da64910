package com.bralatro.youxu.database.model;

import com.bralatro.youxu.database.table.TaskLink;

public class Reminder extends BaseModel {
    private TaskLink record = new TaskLink();

    public TaskLink getRecord() {
        return record;
    }

    public Reminder() {
    }

    public void setId(Long id) {
        record.setId(id);
    }

    public void setAllDay(boolean b) {
        record.setDirty(b);
    }

    public void setRecord(TaskLink vp) {
        record = vp;
    }

    public void setStartTime(long l) {
        record.setContentId(l);
    }

    public long getId() {
        return record.getId();
    }

    public void setReminderId(Long reminderTime) {
        record.setTaskId(reminderTime);
    }

    public void setRepeating(boolean b) {
        record.setSynced(b);
    }

    public Long getReminderId() {
        return record.getTaskId();
    }

    public void setEndTime(Long endTime) {
        record.setAttachmentId(endTime);
    }

    public long getStartMillis() {
        return record.getContentId() == null ? -1L : record.getContentId();
    }

    public long getEndMillis() {
        return record.getAttachmentId() == null ? -1L : record.getAttachmentId();
    }

    public boolean isAllDay() {
        return record.getDirty();
    }

    public boolean isRepeating() {
        return record.getSynced();
    }
}
