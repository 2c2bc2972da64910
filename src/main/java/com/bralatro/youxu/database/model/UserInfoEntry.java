package com.bralatro.youxu.database.model;

import com.bralatro.youxu.database.table.Tag2;

public class UserInfoEntry extends BaseModel {
	public Tag2 userInfo = new Tag2();

	public Tag2 getUserInfo() {
		return userInfo;
	}

	public UserInfoEntry() {
	}

	public void setUserInfo(Tag2 userInfo) {
		this.userInfo = userInfo;
	}
}
