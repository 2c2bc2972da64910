/*
 * Mutable pair of int start and end positions; the no-argument constructor leaves both at 0 for
 * the setters to fill.
 */
package com.bralatro.youxu.database.model;

public class Range extends BaseModel {
	private int start; 
	private int end;
	
	public Range() {

	}

	public Range(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
