package com.bralatro.youxu.agenda;

public interface OnResultListener {
	public void onResult(DialogResult2 result) ;
}
