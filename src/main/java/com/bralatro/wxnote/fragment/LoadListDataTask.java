/*
 * Background task that fetches the next page of items through the fragment's loadMoreItems. On the
 * main thread it appends them to the fragment's items and hands the list to the adapter. It always
 * ends the load-more state and reapplies swipe from isSwipeEnabled.
 */
package com.bralatro.wxnote.fragment;

import android.os.AsyncTask;

import java.util.ArrayList;

class LoadListDataTask extends AsyncTask {

	final WXNoteBaseListFragment fragment;

	protected ArrayList loadData(Void... params) {
		return fragment.loadMoreItems();
	}

	protected void applyResult(ArrayList results) {
		// A null or empty page leaves the list unchanged but still stops the load-more indicator
		// below.
		if (results != null && results.size() > 0) {
			fragment.items.addAll(results);
			fragment.adapter.setItems(fragment.items);
		}
		fragment.listView.stopLoadMore();
		fragment.listView.setSwipeEnabled(fragment.isSwipeEnabled());
	}

	@Override
	protected Object doInBackground(Object params[]) {
		return loadData((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyResult((ArrayList) result);
	}

	LoadListDataTask(WXNoteBaseListFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
