/*
 * Receives hour and minute from a time picker, writes them into the Time shared with
 * TaskArrangeManager and redraws the time label.
 */
package com.bralatro.youxu.agenda;

import android.text.format.Time;
import android.view.View;

import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;

class ArrangeTimeListener implements TimePickerDialog.OnTimeSetListener {
	final TaskArrangeManager arrangeManager;
	private View timeView;

	public ArrangeTimeListener(TaskArrangeManager arrangeManager, View timeView) {
		this.arrangeManager = arrangeManager;
		this.timeView = timeView;
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
		long millis;
		Time time = arrangeManager.time;
		if (timeView == arrangeManager.timeView) { // only a listener bound to the time view changes the time
			time.hour = hourOfDay;
			time.minute = minute;
			// normalize carries any overflow and returns millis with DST ignored; the date and
			// seconds keep their earlier values.
			millis = time.normalize(true);
		} else {
			// Other views leave the time unchanged, but the label is still refreshed.
			millis = time.toMillis(true);
		}			TimeUtils.setTimeText(arrangeManager.activity, arrangeManager.timeView, millis);
	}
}
