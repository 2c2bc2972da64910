/*
 * Performs a GET for a path under ApiConfig.API_URL on a background thread. Then, on the UI
 * thread, it dismisses the progress dialog and passes the response to the listener.
 */
package com.bralatro.youxu.net;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;

import com.bralatro.youxu.R;
import com.bralatro.youxu.sync.remote.impl.api.ApiConfig;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.ToastUtils;

final class ProgressGetTask extends AsyncTask<Void, Void, HttpResponse> {
    /**
     * 请求得URL
     */
    final String url;
    /**
     * 网络框架的客户端
     */
    final ApiHttpClient client;
    /***
     * 进度对话框
     */
    final ProgressDialog dialog;

    final HttpResultListener listener;

    /**
     * Holds a string resource id set only for protocol and I/O errors. 0 means no toast, so other
     * exceptions end silently with a null result.
     */
    int errorResId = 0;

    ProgressGetTask(String url, ApiHttpClient client, ProgressDialog dialog,
            HttpResultListener listener) {
        this.url = url;
        this.client = client;
        this.dialog = dialog;
        this.listener = listener;
    }

    protected HttpResponse doInBackground(Void... unused) {
        String uri = ApiConfig.API_URL + url;
        HttpGet httpGet = new HttpGet(uri);
        httpGet.setHeader("Content-Type",
                "application/x-www-form-urlencoded; charset=utf-8");
        HttpResponse httpResponse = null;
        try {
            httpResponse = client.execute(httpGet);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            errorResId = R.string.error_network;
        } catch (IOException e) {
            e.printStackTrace();
            errorResId = R.string.error_network;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    /**
     * The dialog is dismissed first, so it closes on every outcome. A null result never reaches
     * the listener, and the response entity is handed over unread.
     */
    protected void onPostExecute(HttpResponse result) {
        dialog.dismiss();
        if (result == null) {
            if (errorResId != 0) {
                ToastUtils.showToast(AppContext.getContext(), errorResId);
            }
            return;
        }
        if (listener != null) {
            listener.onResponse(result);
        }
    }
}
