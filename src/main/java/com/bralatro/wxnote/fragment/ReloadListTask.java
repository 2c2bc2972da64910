package com.bralatro.wxnote.fragment;

import android.os.AsyncTask;

import java.util.ArrayList;

class ReloadListTask extends AsyncTask<Void, Void, ArrayList> {

	final WXNoteBaseListFragment fragment;
	final boolean requestFromServer;

	ReloadListTask(WXNoteBaseListFragment fragment, boolean requestFromServer) {
		this.fragment = fragment;
		this.requestFromServer = requestFromServer;
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		return fragment.loadItems();
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		fragment.postLoadResult(result, requestFromServer);
	}
}
