/*
 * Applies a picked duration by showing its label and storing the matching minute count, which save
 * later turns into the end time.
 */
package com.bralatro.youxu.agenda;

import com.android.datetimepicker.duration.DurationPickerDialog;
import com.bralatro.youxu.util.Logger;

class ArrangeDurationSetListener implements DurationPickerDialog.OnDurationSetListener {
	final TaskArrangeManager arrangeManager;
	
	ArrangeDurationSetListener(TaskArrangeManager arrangeManager) {
		this.arrangeManager = arrangeManager;
	}

    @Override
    public void onDurationSet(int index, String duration) {
    	Logger.debug("TaskArrangeManager", "DurationListener.onDurationSet(): index is " + index + ", entry is " + duration);
        arrangeManager.durationView.setText(duration);
        // index must be valid for durationValues, whose entries pair by position with
        // durationLabels.
        arrangeManager.durationMinutes = arrangeManager.durationValues[index];
    }
}
