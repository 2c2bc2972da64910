/*
 * Keeps the all-day checkbox, the time panel and the task in step: checking hides the time panel
 * and marks the task all-day, unchecking shows it and clears the flag.
 */
package com.bralatro.youxu.agenda;

import android.view.View;
import android.widget.CompoundButton;

class ArrangeAllDayListener implements CompoundButton.OnCheckedChangeListener {
	final TaskArrangeManager arrangeManager;
	
	ArrangeAllDayListener(TaskArrangeManager arrangeManager) {
		this.arrangeManager = arrangeManager;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		arrangeManager.timePanel.setVisibility(isChecked ? View.GONE : View.VISIBLE);
		arrangeManager.taskInfo.task.setAllDay(isChecked);
	}
}
