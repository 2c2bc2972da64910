/*
 * Receives the date chosen in a date picker, writes it into the Time shared with
 * TaskArrangeManager, and redraws the date label from the resulting millis.
 */
package com.bralatro.youxu.agenda;

import android.text.format.Time;
import android.view.View;

import com.android.datetimepicker.date.DatePickerDialog;
import com.bralatro.youxu.util.Logger;

class ArrangeDateListener implements DatePickerDialog.OnDateSetListener {
	final TaskArrangeManager arrangeManager;
	View dateView;

	public ArrangeDateListener(TaskArrangeManager arrangeManager, View dateView) {
		this.arrangeManager = arrangeManager;
		this.dateView = dateView;
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int month, int monthDay) {
		Logger.debug("TaskArrangeManager", "onDateSet: " + year + " " + month + " " + monthDay);
		long millis;
		Time time = arrangeManager.time;
		if (dateView == arrangeManager.dateView) {	// only a listener bound to the date view changes the date
			time.year = year;
			time.month = month;
			time.monthDay = monthDay;
			// normalize rolls out-of-range fields forward, e.g. day 31 of a 30-day month becomes
			// the 1st of the next month, and returns millis with the DST flag ignored.
			millis = time.normalize(true);
		} else {
			// For any other view the date stays as it is, but the label is still redrawn from the
			// current time.
			millis = time.toMillis(true);
		}
		TimeUtils.setDateText(arrangeManager.activity, arrangeManager.dateView, millis);
	}
}
