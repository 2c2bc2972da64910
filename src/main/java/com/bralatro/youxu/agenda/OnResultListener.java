/*
 * Callback through which TaskArrangeManager hands back OK or CANCAL when the panel finishes.
 */
package com.bralatro.youxu.agenda;

public interface OnResultListener {
	public void onResult(ArrangeResult result) ;
}
