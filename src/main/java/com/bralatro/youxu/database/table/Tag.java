package com.bralatro.youxu.database.table;

import java.util.Date;

public class Tag {

    private Long localId;
    private Long serverId;
    private String name;
    private Boolean enabled = false;
    private Boolean hidden = false;
    private Date dueDate;

    public Tag() {
    }

    public Tag(Long guid) {
        this.localId = guid;
    }

    public Tag(Long guid, Long serverId, String name, Boolean enabled, Boolean hidden, Date dueDate) {
        this.localId = guid;
        this.serverId = serverId;
        this.name = name;
        this.enabled = enabled;
        this.hidden = hidden;
        this.dueDate = dueDate;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean isHidden() {
        return hidden == null ? false : hidden;
    }

    public Date getDueDate() {
        return dueDate;
    }

}
