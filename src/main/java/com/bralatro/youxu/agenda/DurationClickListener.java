/*
 * Shows a duration picker built from the owner's labels, which reports the chosen entry to a
 * DurationSetListener for the same owner.
 */
package com.bralatro.youxu.agenda;

import android.app.FragmentManager;
import android.view.View;

import com.android.datetimepicker.duration.DurationPickerDialog;

class DurationClickListener implements View.OnClickListener {
    final AgendaDialog owner;

    DurationClickListener(final AgendaDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        DurationPickerDialog dpd = DurationPickerDialog.newInstance(new DurationSetListener(owner), owner.durationLabels);

        FragmentManager fm = owner.activity.getFragmentManager();
        // Runs pending fragment transactions first so that isAdded reflects the current state
        // before show is called.
        fm.executePendingTransactions();
        if (dpd != null && !dpd.isAdded()) {
            dpd.show(fm, "durationPickerDialogFragment");
        }
    }
}
