/*
 * Handles a picked time by writing the hour and minute into the owner's shared startTime, then
 * shows the new time in the owner's start-time text.
 */
package com.bralatro.youxu.agenda;

import android.text.format.Time;
import android.view.View;

import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;

class AgendaTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final AgendaDialog owner;

    public AgendaTimeSetListener(final AgendaDialog owner,final View view) {
        this.owner = owner;
        this.view = view;
    }

    public void onTimeSet(final RadialPickerLayout layout, final int hourOfDay, final int minute) {
        Time time = owner.startTime;
        long millis;
        // Only the start-time view changes startTime; for any other view the text is just
        // formatted again from the current value. normalize(true) fixes out-of-range fields and
        // returns the millis.
        if (view == owner.startTimeView) {
            time.hour = hourOfDay;
            time.minute = minute;
            millis = time.normalize(true);
        } else {
             millis = time.toMillis(true);
        }
        TimeUtils.setTimeText(owner.activity, owner.startTimeView, millis);
    }
    private View view;
}
