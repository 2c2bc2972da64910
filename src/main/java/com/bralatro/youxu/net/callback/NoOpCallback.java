/*
 * Implements every ResponseCallback method with an empty body, so it can be passed wherever a
 * callback is required but no reaction to file or JSON results is wanted.
 */
package com.bralatro.youxu.net.callback;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONObject;

public class NoOpCallback implements ResponseCallback {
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
}
