/*
 * Date-picker callback for the delay panel that stores the chosen date in TaskDelayManager's
 * shared Time, which DelayNowListener later reads as the new start, and redraws the start-date
 * label.
 */
package com.bralatro.youxu.agenda;

import android.text.format.Time;
import android.view.View;

import com.android.datetimepicker.date.DatePickerDialog;
import com.bralatro.youxu.util.Logger;

class DelayDateListener implements DatePickerDialog.OnDateSetListener {
	View dateView;
	final TaskDelayManager delayManager;

	public DelayDateListener(TaskDelayManager delayManager, View dateView) {
		this.delayManager = delayManager;
		this.dateView = dateView;
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int month, int monthDay) {
		Logger.debug("TaskDelayManager", "onDateSet: " + year + " " + month + " " + monthDay);
		Time time = delayManager.time;
		long millis;
		if (dateView == delayManager.startDateView) { // only a listener bound to the start date view changes the date
			time.year = year;
			time.month = month;
			time.monthDay = monthDay;
			// normalize rolls out-of-range values forward and returns millis with DST ignored;
			// hour and minute keep their earlier values.
			millis = time.normalize(true);
		} else {
			millis = time.toMillis(true);
		}
		TimeUtils.setDateText(delayManager.activity, delayManager.startDateView, millis);
	}
}
