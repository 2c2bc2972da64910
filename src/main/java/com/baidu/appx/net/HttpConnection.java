package com.baidu.appx.net;

import android.os.Handler;
import android.os.Looper;

import com.baidu.appx.error.ErrorInfo;
import com.baidu.appx.util.Logger;
import com.baidu.appx.util.NetworkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

public class HttpConnection {

    public int retryCount = 3;
    public int retryDelay = 3000;

    public RequestProvider request;
    public ResponseReceiver receiver;
    public ConnectionCallback callback;

    public Object tag;

    private boolean stopped = false;

    private HttpEntity entity = null;

    public HttpConnection(RequestProvider request,
            ResponseReceiver receiver) {
        this.request = request;
        this.receiver = receiver;
    }

    private ErrorInfo checkStatus(HttpResponse response) {
        ErrorInfo result = null;
        int statusCode = response.getStatusLine().getStatusCode();

        if (statusCode < 200 || statusCode >= 300) {
            result = ErrorInfo.create(-2, "http status code "
                    + statusCode);
        }

        return result;
    }

    private void attachBody(HttpPost post) {
        final byte[] bytes = request.buildBody();
        if (bytes != null) {
            post.setEntity(new ByteArrayEntity(bytes));
        }
    }

    private void attachHeaders(HttpPost post) {
        HashMap headers = request.getHeaders();
        if (headers != null) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                post.addHeader(key, (String) headers.get(key));
            }
        }
    }

    private boolean readBody(HttpResponse response) throws IOException {
        Logger.logTagged("BDHttpConnection",
                "start read data in thread id " + Thread.currentThread().getId());

        receiver.reset();

        final byte[] buffer = new byte[512];
        final InputStream input = entity.getContent();
        while (true) {
            final int count = input.read(buffer);
            if (count == -1) {
                receiver.onComplete();
                releaseEntity();
                return true;
            }

            receiver.append(buffer, count);

            if (this.isStopped()) {
                this.finish();
                return false;
            }
        }
    }

    private void releaseEntity() {
        if (entity != null) {
            try {
                entity.consumeContent();
                entity = null;
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
    }

    final void connect() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            startAsync();
        } else {
            executeSync();
        }
    }

    private void submitAsync() {
        NetworkUtil.getExecutor().submit(new ConnectTask(this));
    }

    private void cleanup() {
        if (receiver != null) {
            receiver.onComplete();
        }

        releaseEntity();
    }

    public void onError(final ErrorInfo error) {
        cleanup();

        if (this.shouldRetry()) {
            Logger.logTagged("BDHttpConnection", "should retry to connect");
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new RetryTask(this), retryDelay);
        } else {
            Logger.logTagged("BDHttpConnection", "on call back error = "
                    + error.toString());
            this.onFinish(error, null);
        }
    }

    public void onFinish(final ErrorInfo error, final Object data) {
        if (callback != null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new CallbackTask(this, callback, this, error, data));
        } else {
            Logger.logTagged("BDHttpConnection",
                    "------ connection finished (no callback)------ " +
                            Logger.describe(this.request) +
                            Logger.describe(this.receiver));
        }

    }

    public void onNetError(String message) {
        Logger.logTagged("BDHttpConnection", "on net error");
        this.onError(ErrorInfo.create(-2, message));
    }

    public boolean isStopped() {
        return stopped;
    }

    public void start() {
        this.connect();
    }

    public void startAsync() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("This thread(non_ui) forbids invoke.");
        }

        this.submitAsync();
    }

    public void executeSync() {
        // make sure that this method not invoked in ui thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("This thread(ui) forbids invoke.");
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            this.onNetUnavailable();
            return;
        }

        if (this.isStopped()) {
            this.finish();
            return;
        }

        final HttpClient client = NetworkUtil.getHttpClient();

        try {
            HttpPost post = new HttpPost(request.getUrl());
            attachHeaders(post);
            attachBody(post);

            Logger.logTagged("BDHttpConnection",
                    "------ connection starting ------ " +
                            Logger.describe(this.request));

            final HttpResponse response = client.execute(post);
            entity = response.getEntity();

            final ErrorInfo error = checkStatus(response);
            if (error != null) {
                Logger.logTagged("BDHttpConnection",
                        "error " + error.description);
                this.onError(error);
                return;
            }

            if (this.isStopped()) {
                this.finish();
                return;
            }

            readBody(response);
            receiver.parse();

            this.onSuccess();
        } catch (ClientProtocolException e) {
            Logger.logError(e);
            this.onNetworkError();
        } catch (IOException e) {
            Logger.logError(e);
            this.onNetworkError();
        } catch (Exception e) {
            Logger.logError(e);
            this.onUnknownError();
        } finally {
            cleanup();
        }
    }

    public void onSuccess() {
        cleanup();
        this.onFinish(receiver.getError(), receiver.getResult());
    }

    public void onNetUnavailable() {
        this.onError(ErrorInfo.create(-1, "Net not available"));
    }

    public void onNetworkError() {
        this.onNetError("network error");
    }

    public void onUnknownError() {
        this.onError(ErrorInfo.create(Integer.MIN_VALUE, "unknow error"));
    }

    public void finish() {
        cleanup();
    }

    public boolean shouldRetry() {
        retryCount--;
        return retryCount > 0;
    }

}
