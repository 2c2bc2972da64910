/*
 * Clears the delay by reporting 0 to the delay manager's MillisListener, without changing or
 * storing the task.
 */
package com.bralatro.youxu.agenda;

import android.view.View;

class DelayClearListener implements View.OnClickListener {
	final TaskDelayManager delayManager;

	DelayClearListener(TaskDelayManager delayManager) {
		super();
		this.delayManager = delayManager;
	}

	@Override
	public void onClick(View v) {
		delayManager.resultListener.onMillisChanged(0);
	}
}
