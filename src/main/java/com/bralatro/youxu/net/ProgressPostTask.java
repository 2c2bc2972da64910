/*
 * Sends a UTF-8 form POST for a path under ApiConfig.API_URL on a background thread, using its own
 * ApiHttpClient. Then, on the UI thread, it dismisses the progress dialog and either hands the
 * response to the listener or shows a long toast for network errors.
 */
package com.bralatro.youxu.net;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import android.widget.Toast;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.protocol.HTTP;

import com.bralatro.youxu.R;
import com.bralatro.youxu.sync.remote.impl.api.ApiConfig;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.ToastUtils;

final class ProgressPostTask extends
		AsyncTask<Void, Void, HttpResponse> {
	final String url;
	final List params;
	final ProgressDialog dialog;
	final HttpResultListener listener;

	/**
	 * Nonzero only after a protocol or I/O error; other exceptions leave it 0, so no toast is
	 * shown.
	 */
	int errorResId = 0;

	ProgressPostTask(String url, List params,
			ProgressDialog dialog, HttpResultListener listener) {
		this.url = url;
		this.params = params;
		this.dialog = dialog;
		this.listener = listener;
	}

	protected HttpResponse doInBackground(Void... unused) {
		HttpResponse result = null;
		String uri = ApiConfig.API_URL + url;
		HttpPost httpPost = new HttpPost(uri);
		UrlEncodedFormEntity postEntity = null;
		try {
			postEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each task gets a new client, which the finally below shuts down whatever the outcome.
		ApiHttpClient httpClient = new ApiHttpClient();
		httpPost.setEntity(postEntity);
		try {
			result = httpClient.execute(httpPost);	
			// read the body now: the connection is shut down below, before the listener reads it
			if (result.getEntity() != null) {
				result.setEntity(new BufferedHttpEntity(result.getEntity()));
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			errorResId = R.string.error_network;
		} catch (IOException e) {
			e.printStackTrace();
			errorResId = R.string.error_network;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			httpClient.shutdown();
		}
		return result;
	}

	/**
	 * Runs on the UI thread. The dialog is dismissed before any branch so it never stays open, and
	 * a null result never reaches the listener.
	 */
	protected void onPostExecute(HttpResponse result) {
		dialog.dismiss();
		if (result == null) {
			if (errorResId != 0) {
				ToastUtils.showToast(AppContext.getContext(), Toast.LENGTH_LONG,
						errorResId);
			}
			return;
		}
		if (listener != null) {
			listener.onResponse(result);
		}

	}
}
