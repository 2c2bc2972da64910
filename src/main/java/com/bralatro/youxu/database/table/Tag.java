/*
 * Mutable holder for one tag's local and server keys, name, flags and server timestamp.
 */
package com.bralatro.youxu.database.table;

import java.util.Date;

public class Tag {

    private Long localId;
    private Long serverId;
    private String name;
    /**
     * Boxed flags start at false, but the full constructor and setters accept null; isDeleted maps
     * null to false while getSynced returns null as is.
     */
    private Boolean synced = false;
    private Boolean deleted = false;
    private Date serverTimestamp;

    public Tag() {
    }

    public Tag(Long localId) {
        this.localId = localId;
    }

    /**
     * Copies every argument as given, so passing null for synced or deleted replaces the false
     * defaults with null.
     */
    public Tag(Long localId, Long serverId, String name, Boolean synced, Boolean deleted, Date serverTimestamp) {
        this.localId = localId;
        this.serverId = serverId;
        this.name = name;
        this.synced = synced;
        this.deleted = deleted;
        this.serverTimestamp = serverTimestamp;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    public void setServerTimestamp(Date serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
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

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public Boolean getSynced() {
        return synced;
    }

    /**
     * A null deleted reads as false here, e.g. new Tag(1L, null, "a", null, null,
     * null).isDeleted() is false.
     */
    public Boolean isDeleted() {
        return deleted == null ? false : deleted;
    }

    public Date getServerTimestamp() {
        return serverTimestamp;
    }

}
