/*
 * Moves the task to the start picked in the delay panel while keeping its length, stores it,
 * refreshes alerts, requests a sync and reports the current time to the delay manager's listener.
 */
package com.bralatro.youxu.agenda;

import android.view.View;

import com.bralatro.youxu.R;
import com.bralatro.youxu.alert.YouxuAlertService;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.sync.SyncController;

import java.util.Date;

class DelayNowListener implements View.OnClickListener {
	final TaskDelayManager delayManager;

	DelayNowListener(TaskDelayManager delayManager) {
		this.delayManager = delayManager;
	}

	@Override
	public void onClick(View v) {
		delayManager.rootView.findViewById(R.id.duration_panel).setVisibility(View.GONE);
		delayManager.taskInfo.dirty = true;
		delayManager.taskInfo.task.setDeleted(false);
		delayManager.taskInfo.task.setSynced(false);
		
		long start = delayManager.time.toMillis(true);
		// Finish keeps the old span, e.g. a 10:00–11:00 task moved to 15:00 becomes 15:00–16:00;
		// start and end times must be non-null.
		long finish = start + delayManager.taskInfo.task.getEndTime().getTime() - delayManager.taskInfo.task.getStartTime().getTime();
		delayManager.taskInfo.task.setStartTime(new Date(start));
		delayManager.taskInfo.task.setEndTime(new Date(finish));
		// A start that is not in the future marks the alert as ended.
		if (start > System.currentTimeMillis()) {
			delayManager.taskInfo.task.setAlertEnded(false);
		} else {
			delayManager.taskInfo.task.setAlertEnded(true);
		}
		delayManager.taskInfo.task.setAllDay(false);
		DaoManager daoManager = new DaoManager();
		TaskDataRepository dao = new TaskDataRepository(daoManager);
		// The entry is written with insert, and the database is closed right after.
		dao.insert(delayManager.taskInfo);
		daoManager.closeDatabase();
		YouxuAlertService.updateAlerts(delayManager.activity);
		SyncController.getInstance().requestSync(new int[] {1});
		delayManager.resultListener.onMillisChanged(System.currentTimeMillis());
	}
}
