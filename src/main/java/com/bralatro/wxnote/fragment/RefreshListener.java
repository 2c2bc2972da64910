package com.bralatro.wxnote.fragment;

import com.bralatro.youxu.agenda.DialogResult2;
import com.bralatro.youxu.agenda.OnResultListener;

class RefreshListener implements OnResultListener {

	final WXNoteBaseListFragment fragment;

	@Override
	public void onResult(DialogResult2 result) {
		fragment.loadData(false);
	}

	RefreshListener(WXNoteBaseListFragment fragment) {
		this.fragment = fragment;
	}
}
