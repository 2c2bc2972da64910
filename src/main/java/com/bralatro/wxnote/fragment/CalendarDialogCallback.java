package com.bralatro.wxnote.fragment;

import com.bralatro.youxu.agenda.DialogResult2;
import com.bralatro.youxu.agenda.OnResultListener;

class CalendarDialogCallback implements OnResultListener {

	final WXNoteDetailsFragment fragment;

	CalendarDialogCallback(WXNoteDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(DialogResult2 result) {
		fragment.updateCalendar();
	}
}
