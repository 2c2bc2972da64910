/*
 * Click listener that passes its stored fragment to the static WXNoteBaseFragment.showMeFragment,
 * whichever view was clicked.
 */
package com.bralatro.wxnote.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class FragmentClickListener implements OnClickListener {

	final WXNoteBaseFragment fragment;

	@Override
	public void onClick(View v) {
		WXNoteBaseFragment.showMeFragment(fragment);
	}

	FragmentClickListener(WXNoteBaseFragment fragment) {
		this.fragment = fragment;
	}
}
