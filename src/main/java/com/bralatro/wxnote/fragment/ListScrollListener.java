/*
 * Scroll listener that hides the soft keyboard and clears focus from the focused view whenever the
 * list's scroll state changes. Scroll positions themselves are ignored.
 */
package com.bralatro.wxnote.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ListScrollListener implements OnScrollListener {

	final WXNoteBaseListFragment fragment;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		InputMethodManager imm = (InputMethodManager) fragment.activity
				.getApplicationContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to hide against, so nothing is done.
		if (fragment.activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(fragment.activity.getCurrentFocus()
					.getWindowToken(), 0);
			fragment.activity.getCurrentFocus().clearFocus();
		}
	}

	ListScrollListener(WXNoteBaseListFragment fragment) {
		this.fragment = fragment;
	}
}
