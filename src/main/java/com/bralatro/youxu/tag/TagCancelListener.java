/*
 * Handles the negative button by dismissing the dialog and notifying the callback, if there is
 * one, without calling save, so pending tag changes are not written.
 */
package com.bralatro.youxu.tag;

import android.content.DialogInterface;

class TagCancelListener implements DialogInterface.OnClickListener {
	final TagCreateDialog dialog;
	final TagDialogCallback callback;

	TagCancelListener(TagCreateDialog owner, TagDialogCallback callback) {
		this.dialog = owner;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		if (callback != null) {
			callback.onCancel();
		}
	}
}
