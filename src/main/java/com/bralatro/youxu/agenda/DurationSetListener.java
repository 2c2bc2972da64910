package com.bralatro.youxu.agenda;

import com.android.datetimepicker.duration.b;
import com.bralatro.youxu.util.Logger;

class DurationSetListener implements b {
    final AgendaDialog owner;

    DurationSetListener(final AgendaDialog owner) {
        this.owner = owner;
    }

    @Override
    public void a(final int index, final String entry) {
        Logger.debug("AgendaManager", "DurationListener.onDurationSet(): index is " + index + ", entry is " + entry);
        owner.durationView.setText(entry);
        owner.durationMinutes = owner.durationValues[index];
    }
}
