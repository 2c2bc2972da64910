/*
 * Receives sync broadcasts for the homepage and refreshes its list. Every action is logged. Only
 * sync-finished, refresh-UI and attachment-finished act: a pending pull-down starts
 * PullDownDataTask, otherwise the fragment reloads with loadData(false).
 */
package com.bralatro.wxnote.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatro.youxu.util.Logger;

class HomepageSyncReceiver extends BroadcastReceiver {

	final WXHomepageFragment fragment;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.debug(
				WXHomepageFragment.TAG,
				(new StringBuilder())
						.append("onReceive(): action is ")
						.append(action)
						.append(", mIsPullDown is ")
						.append(fragment.pullingDown)
						.toString());
		if ("YOUXU_BROADCAST_SYNC_TASK_FINISH"
				.equals(action)
				|| "YOUXU_BROADCAST_SYNC_TASK_REFRESH_UI"
						.equals(action)
				|| "YOUXU_BROADCAST_SYNC_ATTACHMENT_FINISH"
						.equals(action)) {
			if (fragment.pullingDown) {
				(new PullDownDataTask(this)).execute(new Void[0]);
				// The flag is cleared right after the task starts, so the next broadcast does a
				// normal reload instead of another pull-down.
				fragment.pullingDown = false;
			} else {
				fragment.loadData(false);
			}
		}
	}

	HomepageSyncReceiver(WXHomepageFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
