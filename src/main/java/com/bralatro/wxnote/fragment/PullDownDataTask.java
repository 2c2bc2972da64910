/*
 * Background task run after a pull-down sync. It fetches tasks newer than the fragment's
 * lastTimestamp, moves that timestamp forward, and reloads the fragment's pending list sized for
 * the old and new items together. Only the new items are then passed to onItemsLoaded on the main
 * thread.
 */
package com.bralatro.wxnote.fragment;

import android.os.AsyncTask;

import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

class PullDownDataTask extends AsyncTask {

	final HomepageSyncReceiver receiver;

	protected ArrayList queryPullDownList(Void params[]) {
		DaoManager daoManager = new DaoManager();
		TaskDataRepository taskRepository = new TaskDataRepository(
				daoManager);
		ArrayList items = taskRepository
				.getUpcomingTasks(receiver.fragment.lastTimestamp);
		Logger.debugFormat(
				WXHomepageFragment.TAG,
				"pullDownData: %d",
				Integer.valueOf(items == null ? 0 : items.size()));
		if (items != null && items.size() > 0) {
			// The first item's update time is taken as the newest, and lastTimestamp only ever
			// moves forward.
			long lastTimestamp = ((TaskEntry) items.get(0)).task.getUpdatedAt().getTime();
			if (lastTimestamp > receiver.fragment.lastTimestamp)
				receiver.fragment.lastTimestamp = lastTimestamp;
			// Example: with 20 items shown and 3 new ones, getPendingTasks is called with 20 + 3 =
			// 23 and 0.
			receiver.fragment.items = taskRepository
					.getPendingTasks(
							receiver.fragment.items.size() + items.size(), 0);
		}
		daoManager.closeDatabase();
		return items;
	}

	protected void deliverResult(ArrayList items) {
		receiver.fragment.onItemsLoaded(items);
	}

	@Override
	protected Object doInBackground(Object params[]) {
		return queryPullDownList((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ArrayList) result);
	}

	PullDownDataTask(HomepageSyncReceiver receiver) {
		super();
		this.receiver = receiver;
	}
}
