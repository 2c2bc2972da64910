/*
 * Builds GET requests and runs them in one of three ways: blocking, through RequestExecutor with a
 * progress or file callback, or in a ProgressGetTask behind a modal dialog. Most methods treat the
 * argument as a path under ApiConfig.API_URL. getUrlAsync falls back to API_ROOT, and fetchString
 * uses the URL unchanged. The blocking methods print exceptions and return null instead of
 * throwing.
 */
package com.bralatro.youxu.net;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.protocol.HTTP;

import com.bralatro.youxu.R;
import com.bralatro.youxu.net.callback.FileCallback;
import com.bralatro.youxu.net.callback.ProgressCallback;
import com.bralatro.youxu.net.callback.RequestExecutor;
import com.bralatro.youxu.sync.remote.impl.api.ApiConfig;
import com.bralatro.youxu.sync.util.Utils;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.ToastUtils;

public class HttpUtils {

    /**
     * 返回带参数的URL
     * 
     * @param isEncodeUrl
     *            是否对URL进行编码
     * @param url
     *            基本URL
     * @param params
     *            参数
     * @return 返回带参数的URL
     */
    public static String buildUrl(boolean isEncodeUrl, String url,
            RequestParams params) {
        String urlEncode = url;
        if (isEncodeUrl) {
            urlEncode = url.replace(" ", "%20");
        }
        if (params != null) {
            String param = params.getParamString();
            if (!urlEncode.contains("?")) {
                urlEncode = urlEncode + "?" + param;
            } else {
                urlEncode = urlEncode + "&" + param;
            }
        }
        return urlEncode;
    }

    public static HttpResponse executeGet(ApiHttpClient httpClient,
            String path) {
        String uri = ApiConfig.API_URL + path;
        HttpGet httpGet = new HttpGet(uri);
        httpGet.setHeader("Content-Type",
                "application/x-www-form-urlencoded; charset=utf-8");
        HttpResponse httpResponse = null;
        try {
            // Blocks the caller. On any exception the stack trace is printed and null is returned,
            // so callers must check for null.
            httpResponse = httpClient.execute(httpGet);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    public static void getAsync(Context context, String url,
            RequestParams params, HttpResultListener httpResultListener,
            ProgressCallback progressCallback) {
        // With no network, a toast is shown and no request or callback follows.
        if (!Utils.isNetworkAvailable(AppContext.getContext())) {
            ToastUtils.showMessage(context, R.string.error_net);
            return;
        }
        String uri = ApiConfig.API_URL + url;
        // Encoding is off here, so any spaces in the path are left as they are.
        uri = buildUrl(false, uri, params);
        HttpGet httpGet = new HttpGet(uri);
        httpGet.setHeader("Content-Type",
                "application/x-www-form-urlencoded; charset=utf-8");
        ApiHttpClient httpClient = new ApiHttpClient();
        RequestExecutor.execute(httpGet, httpClient, progressCallback);
    }

    /**
     * 显示进度对话框并异步执行GET请求
     * 
     * @param httpClient
     * @param context
     * @param url
     * @param params
     * @param httpResultListener
     */
    public static void getWithDialog(ApiHttpClient httpClient, Context context,
            String url, List params, HttpResultListener httpResultListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        if (params != null) {
            // The query is appended before ProgressGetTask prefixes API_URL, so a path such as
            // "list" becomes "list?page=1" and then API_URL + "list?page=1".
            url = url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(params, HTTP.UTF_8);
        }
        ProgressGetTask get = new ProgressGetTask(url, httpClient, dialog,
                httpResultListener);
        get.execute();
    }

    public static void getAsyncWithClient(ApiHttpClient httpClient, String url,
            ProgressCallback progressCallback) {
        String uri = ApiConfig.API_URL + url;
        HttpGet httpGet = new HttpGet(uri);
        httpGet.setHeader("Content-Type",
                "application/x-www-form-urlencoded; charset=utf-8");
        RequestExecutor.execute(httpGet, httpClient, progressCallback);
    }

    /**
     * 直接可以使用url异步获取内容，不以http开头的url会拼接在API_ROOT之后
     * 
     * @param url
     * @param callback
     */
    public static void getUrlAsync(String url, FileCallback callback) {
        String uri = url;
        // Any URL starting with "http", "https" included, is used as given; others are joined to
        // API_ROOT rather than API_URL.
        if (!url.startsWith("http")) {
            uri = ApiConfig.API_ROOT + uri;
        }
        ApiHttpClient httpClient = new ApiHttpClient();
        HttpGet httpGet = new HttpGet(uri);
        try {
            RequestExecutor.execute(httpGet, httpClient, callback);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // The client is shut down as soon as RequestExecutor.execute returns or throws.
            httpClient.shutdown();
        }
    }

    /**
     * 同步执行GET请求，以字符串形式返回结果
     * 
     * @param httpClient
     * @param path
     */
    public static String executeGetForString(ApiHttpClient httpClient,
            String path) {
        String uri = ApiConfig.API_URL + path;
        HttpGet httpGet = new HttpGet(uri);
        httpGet.setHeader("Content-Type",
                "application/x-www-form-urlencoded; charset=utf-8");
        String responseText = null;
        try {
            // Create a response handler
            BasicResponseHandler resHandler = new BasicResponseHandler();
            // BasicResponseHandler returns the body as a string for a status below 300 and throws
            // HttpResponseException otherwise, which the catches below turn into a null result.
            responseText = httpClient.execute(httpGet, resHandler);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseText;
    }

    /**
     * Works like executeGetForString, but the url is used exactly as given, with no API prefix.
     */
    public static String fetchString(ApiHttpClient httpClient, String url) {
        HttpGet httpGet = new HttpGet(url);
        httpGet.setHeader("Content-Type",
                "application/x-www-form-urlencoded; charset=utf-8");
        String responseText = null;
        try {
            BasicResponseHandler resHandler = new BasicResponseHandler();
            responseText = httpClient.execute(httpGet, resHandler);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseText;
    }

}
