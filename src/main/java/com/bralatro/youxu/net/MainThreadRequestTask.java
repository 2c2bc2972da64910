/*
 * Runs an HttpRequestTask on an AsyncTask background thread, then shuts down its client, which
 * must therefore be an ApiHttpClient.
 */
package com.bralatro.youxu.net;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;

/**
 * 从主线程发起时，在后台线程中完成网络请求
 * 
 * 
 */
class MainThreadRequestTask extends AsyncTask<Void, Void, HttpResponse> {
	final HttpRequestTask task;

	MainThreadRequestTask(HttpRequestTask task) {
		this.task = task;
	}

	@Override
	protected HttpResponse doInBackground(Void... params) {
		task.executeSync();
		((ApiHttpClient) task.client).shutdown();
		return null;
	}
}
