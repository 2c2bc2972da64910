package com.bralatro.wxnote.fragment;

import com.bralatro.youxu.tag.TagDialogCallback;

class TagDialogListener implements TagDialogCallback {

	final WXNoteDetailsFragment fragment;

	TagDialogListener(WXNoteDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		fragment.updateTags();
	}

	@Override
	public void onCancel() {
	}
}
