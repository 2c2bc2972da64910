/*
 * Shared name holder; the list adapters read getName from every row object through this type.
 */
package com.bralatro.wxnote.me.region.model;

public class NamedItem {
	/**
	 * Item名称
	 */
	protected String name;

	/**
	 * 获取Item名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置Item名称
	 */
	public void setName(String name) {
		this.name = name;
	}
}
