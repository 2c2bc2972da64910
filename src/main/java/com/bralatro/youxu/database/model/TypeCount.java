/*
 * Pairs a TaskType with an int count; the no-argument constructor leaves type null and count 0
 * until the setters fill them.
 */
package com.bralatro.youxu.database.model;

import com.bralatro.youxu.database.task.TaskType;

public class TypeCount extends BaseModel {
	private TaskType type;
	private int count;

	public TypeCount() {

	}

	public TypeCount(TaskType type, int count) {
		this.type = type;
		this.count = count;
	}

	public TaskType getType() {
		return type;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setType(TaskType type) {
		this.type = type;
	}

	public int getCount() {
		return count;
	}

}
