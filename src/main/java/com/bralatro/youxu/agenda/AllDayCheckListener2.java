package com.bralatro.youxu.agenda;

import android.view.View;
import android.widget.CompoundButton;

class AllDayCheckListener2 implements CompoundButton.OnCheckedChangeListener {
	final TaskArrangeManager arrangeManager;
	
	AllDayCheckListener2(TaskArrangeManager arrangeManager) {
		this.arrangeManager = arrangeManager;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		arrangeManager.timePanel.setVisibility(isChecked ? View.GONE : View.VISIBLE);
		arrangeManager.taskInfo.task.setAllDay(isChecked);
	}
}
