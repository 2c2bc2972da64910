/*
 * Data holder for one user's account and profile. It keeps local and server ids, names, open and
 * union ids, location and avatar fields, contact details, a gesture password, a refresh token,
 * status, level and two timestamps. There is no logic beyond getters and setters. Every field is
 * an object type, so each getter returns null until the full constructor or that field's setter
 * gives it a value.
 */
package com.bralatro.youxu.database.table;

public class UserInfo {

	/**
	 * Set by the one-argument constructor, which leaves every other field null; getLocalId and
	 * setLocalId are its only accessors.
	 */
	private Long localId;
	/**
	 * Kept apart from localId; nothing in this class derives one id from the other, so each is set
	 * on its own.
	 */
	private Long serverId;
	private String youxuName;
	private String openId;
	private String nickName;
	/**
	 * Like status and userLevel, a boxed Integer, so getSex can return null and unboxing that into
	 * an int throws NullPointerException.
	 */
	private Integer sex;
	private String province;
	private String city;
	private String country;
	private String headImgurl;
	private String privilege;
	private String unionId;
	/**
	 * Stored exactly as the string passed in and returned unchanged by getGesturePassword; this
	 * class applies no transformation or check to it.
	 */
	private String gesturePassword;
	private String mailAddress;
	private String mobileNum;
	private String characterSignature;
	/**
	 * Like gesturePassword, stored and returned as given with no processing here.
	 */
	private String refreshToken;
	private Integer status;
	private java.util.Date lastLoginTime;
	/**
	 * Its accessors are named getIsAsync and setIsAsync; the getter returns the boxed Boolean,
	 * which is null until set.
	 */
	private Boolean isAsync;
	private java.util.Date createTime;
	private Integer userLevel;

	public UserInfo() {
	}

	public UserInfo(Long localId) {
		this.localId = localId;
	}

	/**
	 * Parameters follow field declaration order, and each is stored unchanged, nulls included.
	 */
	public UserInfo(Long localId, Long serverId, String youxuName, String openId,
			String nickName, Integer sex, String province, String city,
			String country, String headImgurl, String privilege, String unionId,
			String gesturePassword, String mailAddress, String mobileNum, String characterSignature,
			String refreshToken, Integer status, java.util.Date lastLoginTime,
			Boolean isAsync, java.util.Date createTime, Integer userLevel) {
		this.localId = localId;
		this.serverId = serverId;
		this.youxuName = youxuName;
		this.openId = openId;
		this.nickName = nickName;
		this.sex = sex;
		this.province = province;
		this.city = city;
		this.country = country;
		this.headImgurl = headImgurl;
		this.privilege = privilege;
		this.unionId = unionId;
		this.gesturePassword = gesturePassword;
		this.mailAddress = mailAddress;
		this.mobileNum = mobileNum;
		this.characterSignature = characterSignature;
		this.refreshToken = refreshToken;
		this.status = status;
		this.lastLoginTime = lastLoginTime;
		this.isAsync = isAsync;
		this.createTime = createTime;
		this.userLevel = userLevel;
	}

	public Long getLocalId() {
		return localId;
	}

	public void setIsAsync(Boolean isAsync) {
		this.isAsync = isAsync;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public void setLocalId(Long localId) {
		this.localId = localId;

	}

	public void setYouxuName(String youxuName) {
		this.youxuName = youxuName;
	}

	public void setLastLoginTime(java.util.Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public Long getServerId() {
		return serverId;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setServerId(Long serverId) {
		this.serverId = serverId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setCreateTime(java.util.Date createTime) {
		this.createTime = createTime;
	}

	public String getYouxuName() {
		return youxuName;
	}

	public void setUserLevel(Integer userLevel) {
		this.userLevel = userLevel;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getOpenId() {
		return openId;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getNickName() {
		return nickName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Integer getSex() {
		return sex;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setHeadImgurl(String headImgurl) {
		this.headImgurl = headImgurl;
	}

	public String getCity() {
		return city;
	}

	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}

	public String getCountry() {
		return country;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getHeadImgurl() {
		return headImgurl;
	}

	public void setGesturePassword(String gesturePassword) {
		this.gesturePassword = gesturePassword;
	}

	public String getPrivilege() {
		return privilege;
	}

	public void setMailAddress(String mailAddress) {
		this.mailAddress = mailAddress;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getGesturePassword() {
		return gesturePassword;
	}

	public void setCharacterSignature(String characterSignature) {
		this.characterSignature = characterSignature;
	}

	public String getMailAddress() {
		return mailAddress;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public String getCharacterSignature() {
		return characterSignature;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public Integer getStatus() {
		return status;
	}

	public java.util.Date getLastLoginTime() {
		return lastLoginTime;
	}

	public Boolean getIsAsync() {
		return isAsync;
	}

	public java.util.Date getCreateTime() {
		return createTime;
	}

	public Integer getUserLevel() {
		return userLevel;
	}

}
