package com.bralatro.youxu.agenda;

import android.app.Activity;
import android.app.FragmentManager;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.view.View;

import com.android.datetimepicker.time.TimePickerDialog;
import com.android.datetimepicker.time.r;

public class TimePickerClickListener implements View.OnClickListener {
    public TimePickerClickListener(final Activity activity, final Time time, final r timeSet) {
        this.time = time;
        this.activity = activity;
        this.timeSetListener = timeSet;

    }

    @Override
    public void onClick(View v) {
        if (dialog == null) {
            dialog = TimePickerDialog.a(timeSetListener, time.hour, time.minute, DateFormat.is24HourFormat(activity));
        } else {
            dialog.a(time.hour, time.minute);
        }

        TimePickerDialog tpd = dialog;
        FragmentManager fm = activity.getFragmentManager();
        fm.executePendingTransactions();
        if (tpd != null && !tpd.isAdded()) {
            tpd.show(fm, TIME_PICKER_TAG);
        }

    }

    private static final String TIME_PICKER_TAG = "timePickerDialogFragment";

    private Time time;
    private Activity activity;
    private TimePickerDialog dialog;
    private r timeSetListener;

}
