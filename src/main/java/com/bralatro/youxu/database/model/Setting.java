package com.bralatro.youxu.database.model;

import com.bralatro.youxu.database.table.Tag2;

public class Setting extends BaseModel {
	public Tag2 setting = new Tag2();

	public Tag2 getSetting() {
		return setting;
	}

	public Setting() {
	}

	public void setSetting(Tag2 kv) {
		setting = kv;
	}
}
