/*
 * Hides the all-day row when checked, shows it when unchecked, and stores the flag on the owner's
 * task so OK can choose all-day or timed handling.
 */
package com.bralatro.youxu.agenda;

import android.view.View;
import android.widget.CompoundButton;

class AllDayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AgendaDialog owner;

    AllDayCheckListener(final AgendaDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(final CompoundButton view, final boolean isChecked) {

        owner.allDayRow.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        owner.agenda.task.setAllDay(isChecked);
    }
}
