/*
 * Click listener that calls the stored fragment's onPostSetup, whichever view was clicked.
 */
package com.bralatro.wxnote.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class OptionClickListener implements OnClickListener {

	final WXNoteBaseFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.onPostSetup();
	}

	OptionClickListener(WXNoteBaseFragment fragment) {
		this.fragment = fragment;
	}
}
