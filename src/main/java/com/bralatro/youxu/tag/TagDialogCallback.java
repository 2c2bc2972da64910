/*
 * Lets whoever opens the dialog react after Done saves or Cancel dismisses.
 */
package com.bralatro.youxu.tag;

public interface TagDialogCallback {
	void onConfirm();
	void onCancel();
}
