/*
 * Contract for receiving request results, with separate success and failure methods for file
 * downloads and JSON responses; only the file methods receive the status code.
 */
package com.bralatro.youxu.net.callback;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONObject;

public interface ResponseCallback {

    public void onFileSuccess(int statusCode, Header[] headers, File file);
    public void onFileFailure(int statusCode, Header[] headers, File file, Throwable throwable);

    public void onJsonSuccess(JSONObject response, Header[] headers);
    public void onJsonFailure(JSONObject response, Header[] headers, Throwable throwable);
}
