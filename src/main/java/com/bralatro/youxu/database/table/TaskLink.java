package com.bralatro.youxu.database.table;

public class TaskLink {

	private Long id;
	private Long taskId;
	private Long tagId;
	private Long dataId;
	private Long contentId;
	private Long attachmentId;
	private boolean dirty;
	private boolean synced;
	private java.util.Date updatedAt;

	public TaskLink() {
	}

	public TaskLink(Long id) {
		this.id = id;
	}

	public TaskLink(Long id, Long taskId, Long tagId, Long dataId, Long contentId,
			Long attachmentId, boolean dirty, boolean synced, java.util.Date updatedAt) {
		this.id = id;
		this.taskId = taskId;
		this.tagId = tagId;
		this.dataId = dataId;
		this.contentId = contentId;
		this.attachmentId = attachmentId;
		this.dirty = dirty;
		this.synced = synced;
		this.updatedAt = updatedAt;
	}

	public Long getId() {
		return id;
	}

	public void setUpdatedAt(java.util.Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	public void setSynced(boolean synced) {
		this.synced = synced;
	}

	public Long getTagId() {
		return tagId;
	}

	public void setTagId(Long tagId) {
		this.tagId = tagId;
	}

	public Long getDataId() {
		return dataId;
	}

	public void setDataId(Long dataId) {
		this.dataId = dataId;
	}

	public Long getContentId() {
		return contentId;
	}

	public void setContentId(Long contentId) {
		this.contentId = contentId;
	}

	public Long getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(Long attachmentId) {
		this.attachmentId = attachmentId;
	}

	public boolean getDirty() {
		return dirty;
	}

	public boolean getSynced() {
		return synced;
	}

	public java.util.Date getUpdatedAt() {
		return updatedAt;
	}

}
