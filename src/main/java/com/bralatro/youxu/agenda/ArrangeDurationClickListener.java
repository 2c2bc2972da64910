/*
 * Opens a duration picker that lists the manager's duration labels when the duration text or icon
 * is tapped, and routes the chosen entry to a new ArrangeDurationSetListener.
 */
package com.bralatro.youxu.agenda;

import android.app.FragmentManager;
import android.view.View;

import com.android.datetimepicker.duration.DurationPickerDialog;

class ArrangeDurationClickListener implements View.OnClickListener {
	final TaskArrangeManager arrangeManager;
	
	ArrangeDurationClickListener(TaskArrangeManager arrangeManager) {
		this.arrangeManager = arrangeManager;
	}
	
	@Override
	public void onClick(View v) {
		DurationPickerDialog fragment = DurationPickerDialog.newInstance(new ArrangeDurationSetListener(arrangeManager), arrangeManager.durationLabels);
		FragmentManager fm = arrangeManager.activity.getFragmentManager();
		// Flushes queued fragment transactions so isAdded reflects committed state before show is
		// called.
		fm.executePendingTransactions();
		if (fragment != null && !fragment.isAdded()) {
			fragment.show(fm, "durationPickerDialogFragment");
		}
	}
}
