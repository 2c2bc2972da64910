/*
 * Holds a count paired with either an int value or a name; each constructor sets only one of the
 * two, leaving the other at 0 or null until its setter is called.
 */
package com.bralatro.youxu.database.model;

public class Choice extends BaseModel {
	private int value;
	// 名称
	private String name;
	/* 数量 */
	private int count;

	public Choice(int value, int count) {
		this.value = value;
		this.count = count;
	}

	public Choice(String name, int count) {
		this.name = name;
		this.count = count;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

}
