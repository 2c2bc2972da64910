/*
 * Shows or hides the delay panel on each tap; isShown also checks ancestors, so a panel under a
 * hidden parent is set visible rather than hidden.
 */
package com.bralatro.youxu.agenda;

import android.view.View;

class DelayToggleListener implements View.OnClickListener {
	final TaskDelayManager delayManager;
	
	DelayToggleListener(TaskDelayManager delayManager) {
		this.delayManager = delayManager;
	}
	
    @Override
    public void onClick(View v) {
		delayManager.delayPanel.setVisibility(
				delayManager.delayPanel.isShown() ? View.GONE : View.VISIBLE);
    }
}
