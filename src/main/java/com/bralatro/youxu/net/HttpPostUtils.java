/*
 * Builds form-encoded POST requests against the API and runs them in one of three ways: blocking
 * on the caller's thread, handed to RequestExecutor with a progress callback, or in a
 * ProgressPostTask behind a modal progress dialog. Paths are relative to ApiConfig.API_URL. Only
 * postEntityAsync takes a ready HttpPost, so callers can add headers before it is sent.
 */
package com.bralatro.youxu.net;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HTTP;

import com.bralatro.youxu.R;
import com.bralatro.youxu.net.callback.ProgressCallback;
import com.bralatro.youxu.net.callback.RequestExecutor;
import com.bralatro.youxu.sync.remote.impl.api.ApiConfig;
import com.bralatro.youxu.sync.util.Utils;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.ToastUtils;

public class HttpPostUtils {

    /**
     * Blocks the calling thread and returns null when execution throws. If building the UTF-8 form
     * entity throws, the error is only printed and setEntity receives null.
     */
    public static HttpResponse executePost(ApiHttpClient httpClient,
            String path, List params) {
        String uri = ApiConfig.API_URL + path;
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
        httpPost.setEntity(postEntity);
        HttpResponse httpResponse = null;
        try {
            httpResponse = httpClient.execute(httpPost);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    /**
     * 异步加载网络数据
     * 
     * @param context
     * @param path
     * @param params
     * @param httpResultListener
     *            请求处理者
     * @param progressCallback
     *            进度回调函数
     */
    public static void postAsync(Context context, String path,
            RequestParams params, HttpResultListener httpResultListener,
            ProgressCallback progressCallback) {
        // With no network, a toast is shown and nothing is sent, so no callback runs at all.
        if (!Utils.isNetworkAvailable(AppContext.getContext())) {
            ToastUtils.showMessage(context, R.string.error_net);
            return;
        }
        String uri = ApiConfig.API_URL + path;

        HttpPost httpPost = new HttpPost(uri);
        UrlEncodedFormEntity postEntity = null;
        try {
            postEntity = new UrlEncodedFormEntity(params.getParamList(), HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiHttpClient httpClient = new ApiHttpClient();
        httpPost.setEntity(postEntity);
        RequestExecutor.execute(httpPost, httpClient, progressCallback);
    }

    /**
     * Must be called on the UI thread, since it shows a dialog and starts an AsyncTask. The user
     * cannot dismiss the dialog; ProgressPostTask closes it once the request completes. url is a
     * path that the task prefixes with API_URL.
     */
    public static void postWithDialog(Context context, String url,
            List params, HttpResultListener httpResultListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        ProgressPostTask get = new ProgressPostTask(url, params, dialog,
                httpResultListener);
        get.execute();
    }

    /**
     * 表单方式异步提交数据,并传入一个进度回调函数
     * 
     * @param httpClient
     * @param url
     * @param params
     * @param progressCallback
     */
    public static void postParamsAsync(ApiHttpClient httpClient, String url,
            RequestParams params, ProgressCallback progressCallback) {
        String uri = ApiConfig.API_URL + url;
        HttpPost httpPost = new HttpPost(uri);
        postEntityAsync(httpClient, httpPost, params, progressCallback);
    }

    /**
     * 使用传入的httpPost对象进行异步加载，可以自己添加相关的请求头部
     * 
     * @param httpClient
     * @param httpPost
     * @param params
     * @param progressCallback
     */
    public static void postEntityAsync(ApiHttpClient httpClient,
            HttpPost httpPost, RequestParams params,
            ProgressCallback progressCallback) {
        // The body comes from RequestParams.getEntity rather than from a form entity built here,
        // so its encoding is whatever RequestParams produces.
        httpPost.setEntity(params.getEntity());
        RequestExecutor.execute(httpPost, httpClient, progressCallback);
    }

}
