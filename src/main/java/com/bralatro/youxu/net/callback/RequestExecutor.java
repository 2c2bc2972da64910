/*
 * Starts an asynchronous HTTP request after choosing a response adapter that suits the callback's
 * type, so results reach the right callback methods.
 */
package com.bralatro.youxu.net.callback;

import com.bralatro.youxu.net.AsyncResponseHandler;
import com.bralatro.youxu.net.HttpRequestTask;
import com.bralatro.youxu.net.callback.json.BasicJsonCallback;
import com.bralatro.youxu.util.Logger;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class RequestExecutor {

    private static final String LOG_TAG = RequestExecutor.class.getSimpleName();

    /**
     * BasicJsonCallback gets a JsonCallbackAdapter and FileCallback gets a FileCallbackWrapper;
     * any other callback, including a plain ProgressCallback or null, yields a null adapter.
     */
    private static AsyncResponseHandler createAdapter(ProgressCallback callback){
        if(callback instanceof BasicJsonCallback){
            return new JsonCallbackAdapter(callback);
        }else if(callback instanceof FileCallback){
            return new FileCallbackWrapper(callback);
        }else{
            return null;
        }
    }

    public static void execute(HttpUriRequest request, HttpClient httpClient, ProgressCallback callback) {
        Logger.debug(LOG_TAG, "request url is " + request.getURI().toString());
        HttpRequestTask task = new HttpRequestTask(httpClient, request, createAdapter(callback));
        task.executeAsync();
    }

}
