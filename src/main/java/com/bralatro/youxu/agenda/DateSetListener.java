/*
 * Handles a picked date by writing the year, month and day into the owner's startTime, then shows
 * the new date in the owner's start-date text; the time of day is kept.
 */
package com.bralatro.youxu.agenda;

import android.text.format.Time;
import android.view.View;

import com.android.datetimepicker.date.DatePickerDialog;
import com.bralatro.youxu.util.Logger;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final AgendaDialog owner;

    public DateSetListener(final AgendaDialog owner,final View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDateSet(final DatePickerDialog v, final int year, final int month, final int day) {
        Logger.debug("AgendaManager", "onDateSet: " + year + " " + month + " " + day);
        Time time = owner.startTime;
        long millis;
        // Only the start-date view changes startTime; for other views the date text is just
        // formatted again. normalize(true) rolls overflowing fields forward and returns the
        // millis.
        if (view == owner.startDateView) {
            time.year = year;
            time.month = month;
            time.monthDay = day;
            millis = time.normalize(true);
        } else {
            millis = time.toMillis(true);
        }
        TimeUtils.setDateText(owner.activity, owner.startDateView, millis);

    }

    private View view;
}
