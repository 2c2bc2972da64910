/*
 * Handles a picked time by writing the hour and minute into TaskDelayManager's shared time, then
 * refreshes the owner's time text.
 */
package com.bralatro.youxu.agenda;

import android.text.format.Time;
import android.view.View;

import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;

class TaskTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final TaskDelayManager owner;

    public TaskTimeSetListener(final TaskDelayManager owner,final View view) {
        this.owner = owner;
        this.view = view;
    }

    public void onTimeSet(final RadialPickerLayout layout, final int hourOfDay, final int minute) {
        Time time = owner.time;
        long millis;
        // Only the owner's time view changes the shared Time; for any other view the current value
        // is only formatted again.
        if (view == owner.timeView) {
            time.hour = hourOfDay;
            time.minute = minute;
            millis = time.normalize(true);
        } else {
            millis = time.toMillis(true);
        }
        TimeUtils.setTimeText(owner.activity, owner.timeView, millis);
    }

    private View view;
}
