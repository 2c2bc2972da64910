/*
 * Record linking one tag to one task, keeping both the server-side and the local id for each side.
 * It also holds its own id, server id, deleted and synced flags and a server timestamp. Every
 * member is a plain get or set with no checks.
 */
package com.bralatro.youxu.database.table;

public class TaskLink {

	private Long id;
	private Long serverId;
	private Long serverTagId;
	private Long serverTaskId;
	private Long localTagId;
	private Long localTaskId;
	/**
	 * Primitive flags, so a link built with the no-argument or id-only constructor starts as not
	 * deleted and not synced, and the getters never return null.
	 */
	private boolean deleted;
	private boolean synced;
	private java.util.Date serverTimestamp;

	public TaskLink() {
	}

	public TaskLink(Long id) {
		this.id = id;
	}

	/**
	 * Copies each argument unchanged; any Long id may be null, while deleted and synced must be
	 * given as primitives.
	 */
	public TaskLink(Long id, Long serverId, Long serverTagId, Long serverTaskId, Long localTagId,
			Long localTaskId, boolean deleted, boolean synced, java.util.Date serverTimestamp) {
		this.id = id;
		this.serverId = serverId;
		this.serverTagId = serverTagId;
		this.serverTaskId = serverTaskId;
		this.localTagId = localTagId;
		this.localTaskId = localTaskId;
		this.deleted = deleted;
		this.synced = synced;
		this.serverTimestamp = serverTimestamp;
	}

	public Long getId() {
		return id;
	}

	public void setServerTimestamp(java.util.Date serverTimestamp) {
		this.serverTimestamp = serverTimestamp;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public Long getServerId() {
		return serverId;
	}

	public void setServerId(Long serverId) {
		this.serverId = serverId;
	}

	public void setSynced(boolean synced) {
		this.synced = synced;
	}

	public Long getServerTagId() {
		return serverTagId;
	}

	public void setServerTagId(Long serverTagId) {
		this.serverTagId = serverTagId;
	}

	public Long getServerTaskId() {
		return serverTaskId;
	}

	public void setServerTaskId(Long serverTaskId) {
		this.serverTaskId = serverTaskId;
	}

	public Long getLocalTagId() {
		return localTagId;
	}

	public void setLocalTagId(Long localTagId) {
		this.localTagId = localTagId;
	}

	public Long getLocalTaskId() {
		return localTaskId;
	}

	public void setLocalTaskId(Long localTaskId) {
		this.localTaskId = localTaskId;
	}

	public boolean getDeleted() {
		return deleted;
	}

	public boolean getSynced() {
		return synced;
	}

	public java.util.Date getServerTimestamp() {
		return serverTimestamp;
	}

}
