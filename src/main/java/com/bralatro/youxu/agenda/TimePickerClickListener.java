/*
 * Opens a time picker fragment seeded from a shared Time and sends the picked time to the given
 * listener. One dialog instance is kept and reused across clicks.
 */
package com.bralatro.youxu.agenda;

import android.app.Activity;
import android.app.FragmentManager;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.view.View;

import com.android.datetimepicker.time.TimePickerDialog;

public class TimePickerClickListener implements View.OnClickListener {
    public TimePickerClickListener(final Activity activity, final Time time, final TimePickerDialog.OnTimeSetListener timeSet) {
        this.time = time;
        this.activity = activity;
        this.timeSetListener = timeSet;

    }

    @Override
    public void onClick(View v) {
        // The dialog is created on the first click; later clicks reset it to the Time's current
        // hour and minute so it opens at the latest value.
        if (dialog == null) {
            dialog = TimePickerDialog.newInstance(timeSetListener, time.hour, time.minute, DateFormat.is24HourFormat(activity));
        } else {
            dialog.setStartTime(time.hour, time.minute);
        }

        FragmentManager fm = activity.getFragmentManager();
        // Pending fragment transactions are flushed so that isAdded is current, which avoids
        // showing the same reused dialog twice.
        fm.executePendingTransactions();
        if (dialog != null && !dialog.isAdded()) {
            dialog.show(fm, TIME_PICKER_TAG);
        }

    }

    private static final String TIME_PICKER_TAG = "timePickerDialogFragment";

    private Time time;
    private Activity activity;
    private TimePickerDialog dialog;
    private TimePickerDialog.OnTimeSetListener timeSetListener;

}
