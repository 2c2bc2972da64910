/*
 * Opens a date picker fragment seeded from a shared Time and sends the picked date to the given
 * listener. It keeps a single dialog per instance, found by tag or created on click.
 */
package com.bralatro.youxu.agenda;

import android.app.Activity;
import android.text.format.Time;
import android.view.View;

import com.android.datetimepicker.date.DatePickerDialog;

public class DatePickerClickListener implements View.OnClickListener {
    public static final int MIN_YEAR = 1970;
    public static final int MAX_YEAR = 2036;
    private static final String DATE_PICKER_TAG = "datePickerDialogFragment";

    public DatePickerClickListener(final Activity activity, final Time time,final DatePickerDialog.OnDateSetListener dateSet) {
        this.time = time;
        this.activity = activity;
        this.dateSetListener=dateSet;
        // Looks up a picker left over under the tag and attaches this listener to it, so a picker
        // that is already showing still reports here.
        dialog = (DatePickerDialog) this.activity.getFragmentManager().findFragmentByTag(DATE_PICKER_TAG);
        if (dialog != null) {
            dialog.setOnDateSetListener(dateSetListener);
        }
    }

    @Override
    public void onClick(View v) {


        // Closes any earlier picker before making a fresh one from time's current year, month and
        // day, so the picker always opens at the latest value.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = DatePickerDialog.newInstance(dateSetListener, time.year, time.month, time.monthDay);
        dialog.setFirstDayOfWeek(TimeUtils.getWeekStartDay(activity));
        // Limits the selectable years to 1970 through 2036.
        dialog.setYearRange(MIN_YEAR, MAX_YEAR);
        dialog.show(activity.getFragmentManager(), DATE_PICKER_TAG);
    }

    private Time time;
    private Activity activity;
    private DatePickerDialog dialog;
    private DatePickerDialog.OnDateSetListener dateSetListener;

}
