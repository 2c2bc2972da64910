/*
 * Result listener that reloads the list fragment with loadData(false) whenever an arrange result
 * arrives, ignoring the result's contents.
 */
package com.bralatro.wxnote.fragment;

import com.bralatro.youxu.agenda.ArrangeResult;
import com.bralatro.youxu.agenda.OnResultListener;

class RefreshListener implements OnResultListener {

	final WXNoteBaseListFragment fragment;

	@Override
	public void onResult(ArrangeResult result) {
		fragment.loadData(false);
	}

	RefreshListener(WXNoteBaseListFragment fragment) {
		this.fragment = fragment;
	}
}
