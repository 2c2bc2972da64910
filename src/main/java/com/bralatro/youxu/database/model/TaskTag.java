package com.bralatro.youxu.database.model;

import com.bralatro.youxu.database.table.TaskLink;

/**
 * Wraps one TaskLink row that ties a task to a tag through their local ids; every accessor goes
 * through that row.
 */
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
        record.setDeleted(deleted);
    }

    public void setRecord(TaskLink record) {
        this.record = record;
    }

    public void setLocalTagId(long localTagId) {
        record.setLocalTagId(localTagId);
    }

    public long getId() {
        return record.getId();
    }

    public void setServerId(Long serverId) {
        record.setServerId(serverId);
    }

    public void setSynced(boolean synced) {
        record.setSynced(synced);
    }

    public Long getServerId() {
        return record.getServerId();
    }

    public void setLocalTaskId(Long localTaskId) {
        record.setLocalTaskId(localTaskId);
    }

    /**
     * A null local tag id reads as -1, so callers test for -1 rather than for null.
     */
    public long getLocalTagId() {
        return record.getLocalTagId() == null ? -1L : record.getLocalTagId();
    }

    public long getLocalTaskId() {
        // Same rule as the tag id: a null local task id reads as -1.
        return record.getLocalTaskId() == null ? -1L : record.getLocalTaskId();
    }

    public boolean isDeleted() {
        return record.getDeleted();
    }

    public boolean isSynced() {
        return record.getSynced();
    }
}
