/*
 * Bridges a JSON response handler to a ProgressCallback, passing start, finish and JSON object
 * success or failure on to the callback and skipping each of them when the callback is null. The
 * status code is dropped when results are forwarded.
 */
package com.bralatro.youxu.net.callback;

import com.bralatro.youxu.net.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsonCallbackAdapter extends JsonResponseHandler {

    private ProgressCallback callback;

    public JsonCallbackAdapter(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onStart() {
        if(callback != null){
            callback.onStart();
        }
    }

    /**
     * Array-shaped results are not forwarded to the callback, for success or failure.
     */
    @Override
    protected void onSuccess(int statusCode, Header[] headers, JSONArray response) {
    }

    @Override
    protected void onFailure(int statusCode, Header[] headers, JSONArray response, Throwable throwable) {

    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        if(callback != null){
            callback.onJsonSuccess(response, headers);
        }
    }

    @Override
    protected void onFailure(int statusCode, Header[] headers, JSONObject response, Throwable throwable) {
        if(callback != null){
            callback.onJsonFailure(response, headers, throwable);
        }
    }

    @Override
    protected void onFinish() {
        if(callback != null){
            callback.onFinish();
        }
    }

}
