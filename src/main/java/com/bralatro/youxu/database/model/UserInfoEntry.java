package com.bralatro.youxu.database.model;

import com.bralatro.youxu.database.table.UserInfo;

public class UserInfoEntry extends BaseModel {
	public UserInfo userInfo = new UserInfo();

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public UserInfoEntry() {
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
