package com.baidu.appx.protocol;

import android.os.Handler;

import com.baidu.appx.error.ErrorInfo;
import com.baidu.appx.net.HttpConnection;

import org.json.JSONObject;

class HeartBeatCallback extends ResponseCallback {

    @Override
    public void onResponse(HttpConnection connection, ErrorInfo error, JSONObject json) {
        new Handler().postDelayed(new HeartBeatRunnable(this), 1000 * 60 * 30 - 5000);
    }
}
