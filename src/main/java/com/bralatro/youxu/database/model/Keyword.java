/*
 * Mutable holder for a keyword's text, a start and end position, and an exact flag; the positions
 * default to 0 and exact to false unless a constructor or setter sets them.
 */
package com.bralatro.youxu.database.model;

public class Keyword extends BaseModel {
	private String text;
	private int start; 
	private int end;
	private boolean  exact;
	public Keyword(String text) {
		this.text = text;
	}

	/**
	 * Leaves text null, so getText returns null until setText is called.
	 */
	public Keyword(boolean exact) {
		this.exact = exact;
	}

	public Keyword(String text, int start, int end) {
		this(text);
		this.start = start;
		this.end =end;
	}

	public String getText() {
		return text;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setExact(boolean exact) {
		this.exact = exact;
	}

	public int getStart() {
		return start;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getEnd() {
		return end;
	}

	public boolean isExact() {
		return exact;
	}
}
