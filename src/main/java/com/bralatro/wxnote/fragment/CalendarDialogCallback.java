package com.bralatro.wxnote.fragment;

import com.bralatro.youxu.agenda.ArrangeResult;
import com.bralatro.youxu.agenda.OnResultListener;

/**
 * Refreshes the note's calendar whatever the result, OK or CANCAL alike.
 */
class CalendarDialogCallback implements OnResultListener {

	final WXNoteDetailsFragment fragment;

	CalendarDialogCallback(WXNoteDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ArrangeResult result) {
		fragment.updateCalendar();
	}
}
