/*
 * Runs one HTTP request and reports its lifecycle to an optional AsyncResponseHandler, moving the
 * work off the main thread when needed.
 */
package com.bralatro.youxu.net;

import android.os.Looper;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpRequestTask {

	HttpClient client;
	private HttpUriRequest request;
	private AsyncResponseHandler callback;

	public HttpRequestTask(HttpClient client, HttpUriRequest request,
			AsyncResponseHandler callback) {
		this.client = client;
		this.request = request;
		this.callback = callback;
	}

	/**
	 * Order is start, then the response or a failure, then finish. An IOException that
	 * processResponse rethrows while reading the body lands in the catch below, so it is reported
	 * with status 0 and no headers or body. Any other exception leaves before the finish message.
	 */
	final void executeSync() {
		Exception exception = null;
		HttpResponse response = null;
		if (callback != null) {
			callback.sendStartMessage();
		}
		try {
			response = client.execute(request);
			if (callback != null) {
				callback.processResponse(response);
			}
		} catch (ClientProtocolException e) {
			exception = e;
			e.printStackTrace();
		} catch (IOException e) {
			exception = e;
			e.printStackTrace();
		}

		if (exception != null && callback != null) {
			callback
					.sendFailureMessage(
							0,
							null, null,
							exception);
		}
		if (callback != null) {
			callback.sendFinishMessage();
		}
	}

	/**
	 * On the main thread the request runs in an AsyncTask; on any other thread it runs inline and
	 * blocks.
	 */
	public void executeAsync() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			new MainThreadRequestTask(this).execute();
		} else {
			executeSync();
		}
	}
}
