package com.bralatro.youxu.database.model;

import com.bralatro.youxu.database.table.TaskLink;

public class TaskTag extends BaseModel {
    private TaskLink record = new TaskLink();

    public TaskLink getRecord() {
        return record;
    }

    public TaskTag() {
    }

    public void setId(Long id) {
        record.setId(id);
    }

    public void setDeleted(boolean deleted) {
        record.setDirty(deleted);
    }

    public void setRecord(TaskLink record) {
        this.record = record;
    }

    public void setLocalTagId(long localTagId) {
        record.setContentId(localTagId);
    }

    public long getId() {
        return record.getId();
    }

    public void setServerId(Long serverId) {
        record.setTaskId(serverId);
    }

    public void setSynced(boolean synced) {
        record.setSynced(synced);
    }

    public Long getServerId() {
        return record.getTaskId();
    }

    public void setLocalTaskId(Long localTaskId) {
        record.setAttachmentId(localTaskId);
    }

    public long getLocalTagId() {
        return record.getContentId() == null ? -1L : record.getContentId();
    }

    public long getLocalTaskId() {
        return record.getAttachmentId() == null ? -1L : record.getAttachmentId();
    }

    public boolean isDeleted() {
        return record.getDirty();
    }

    public boolean isSynced() {
        return record.getSynced();
    }
}
