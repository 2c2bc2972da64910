/*
 * Tag dialog callback that reloads the list fragment through loadData(false) on confirm and does
 * nothing on cancel.
 */
package com.bralatro.wxnote.fragment;

import com.bralatro.youxu.tag.TagDialogCallback;

class ListRefreshListener implements TagDialogCallback {

	final WXNoteBaseListFragment fragment;

	@Override
	public void onConfirm() {
		fragment.loadData(false);
	}

	@Override
	public void onCancel() {
	}

	ListRefreshListener(WXNoteBaseListFragment fragment) {
		this.fragment = fragment;
	}
}
