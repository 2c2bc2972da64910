package com.bralatro.youxu.database.model;

import com.bralatro.youxu.database.table.Tag;

/**
 * Wraps one Tag row and every accessor reads or writes that row, so setData replaces all values at
 * once, local id included.
 */
public class TagItem extends BaseModel {
	private Tag data = new Tag();
	public Tag getData() {
		return data;
	}
	public TagItem() {
	}
	
	public void setLocalId(long localId) {
		data.setLocalId(localId);
	}
	
	public void setData(Tag data) {
		this.data = data;
	}

	public void setSynced(Boolean synced) {
		data.setSynced(synced);
	}
	public void setName(String name) {
		data.setName(name);
	}
	public long getLocalId() {
		return data.getLocalId();
	}
	public void setDeleted(Boolean deleted) {
		data.setDeleted(deleted);
	}

	public String getName() {
		return data.getName();
	}
	public Boolean getSynced() {
		return data.getSynced();
	}
	public Boolean getDeleted() {
		return data.isDeleted();
	}
	
}
