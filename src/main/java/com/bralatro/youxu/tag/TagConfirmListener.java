/*
 * Handles the positive button: records an analytics event, has the manager write the pending tag
 * changes, dismisses the dialog, then notifies the callback, if there is one.
 */
package com.bralatro.youxu.tag;

import android.app.Activity;
import android.content.DialogInterface;

import com.bralatro.youxu.analytics.Analytics;

class TagConfirmListener implements DialogInterface.OnClickListener {
	final TagCreateDialog dialog;
	final Activity activity;
	final TagDialogCallback callback;

	TagConfirmListener(TagCreateDialog dialog, Activity activity, TagDialogCallback callback) {
		this.dialog = dialog;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		Analytics.trackEvent(activity, "TaskDetailActionTag");
		// 保存所有操作
		dialog.manager.save();
		// save runs synchronously first, so the links are stored by the time onConfirm runs.
		dialogInterface.dismiss();
		if (callback != null) {
			callback.onConfirm();
		}
	}
}
