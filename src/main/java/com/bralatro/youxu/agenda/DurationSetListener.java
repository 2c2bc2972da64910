/*
 * Receives the picked duration, showing its label and setting the owner's minutes that OK uses to
 * compute the end time.
 */
package com.bralatro.youxu.agenda;

import com.android.datetimepicker.duration.DurationPickerDialog;
import com.bralatro.youxu.util.Logger;

class DurationSetListener implements DurationPickerDialog.OnDurationSetListener {
    final AgendaDialog owner;

    DurationSetListener(final AgendaDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDurationSet(final int index, final String entry) {
        Logger.debug("AgendaManager", "DurationListener.onDurationSet(): index is " + index + ", entry is " + entry);
        owner.durationView.setText(entry);
        // The picker's index is looked up in durationValues, so the label array it was built from
        // must stay the same length and order as that table.
        owner.durationMinutes = owner.durationValues[index];
    }
}
