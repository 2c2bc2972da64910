/*
 * Base callback for requests run through RequestExecutor, adding start and finish hooks to the
 * file and JSON result methods; every method here is empty, so subclasses override only the events
 * they need. RequestExecutor picks its response adapter from the concrete subclass.
 */
package com.bralatro.youxu.net.callback;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONObject;

public class ProgressCallback implements ResponseCallback {
    private ProgressDialog progressDialog;

    public ProgressCallback(boolean synchronous, Context context) {
    }

    public void onStart() {
    }

    @Override
    public void onFileSuccess(int statusCode, Header[] headers, File file) {

    }

    @Override
    public void onFileFailure(int statusCode, Header[] headers, File file, Throwable throwable) {

    }

    @Override
    public void onJsonSuccess(JSONObject response, Header[] headers) {

    }

    @Override
    public void onJsonFailure(JSONObject response, Header[] headers, Throwable throwable) {

    }

    public void onFinish() {
    }
}
