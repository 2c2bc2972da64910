package com.bralatro.youxu.agenda;

import com.bralatro.youxu.util.Logger;

class DurationSetListener2 implements com.android.datetimepicker.duration.b {
	final TaskArrangeManager arrangeManager;
	
	DurationSetListener2(TaskArrangeManager arrangeManager) {
		this.arrangeManager = arrangeManager;
	}

    @Override
    public void a(int index, String duration) {
    	Logger.debug("TaskArrangeManager", "DurationListener.onDurationSet(): index is " + index + ", entry is " + duration);
        arrangeManager.durationView.setText(duration);
        arrangeManager.durationMinutes = arrangeManager.durationValues[index];
    }
}
