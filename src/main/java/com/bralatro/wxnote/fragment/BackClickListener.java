/*
 * Click listener that sends every click to the owning fragment's goBack, whichever view was
 * clicked.
 */
package com.bralatro.wxnote.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {

	final WXNoteBaseFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.goBack();
	}

	BackClickListener(WXNoteBaseFragment fragment) {
		this.fragment = fragment;
	}
}
