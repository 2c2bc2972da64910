package com.bralatro.youxu.database.model;

import com.bralatro.youxu.database.table.Tag;

public class TaskItem extends BaseModel {
	private Tag data = new Tag();
	public Tag getData() {
		return data;
	}
	public TaskItem() {
	}
	
	public void setTimestamp(long timestamp) {
		data.setLocalId(timestamp);
	}
	
	public void setData(Tag data) {
		this.data = data;
	}

	public void setFlag(Boolean flag) {
		data.setEnabled(flag);
	}
	public void setNote(String note) {
		data.setName(note);
	}
	public long getTimestamp() {
		return data.getLocalId();
	}
	public void setOtherFlag(Boolean otherFlag) {
		data.setHidden(otherFlag);
	}

	public String getNote() {
		return data.getName();
	}
	public Boolean getFlag() {
		return data.getEnabled();
	}
	public Boolean getOtherFlag() {
		return data.isHidden();
	}
	
}
