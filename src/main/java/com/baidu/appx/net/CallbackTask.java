package com.baidu.appx.net;

import com.baidu.appx.error.ErrorInfo;
import com.baidu.appx.util.Logger;

class CallbackTask implements Runnable {

    final HttpConnection owner;

    private final ConnectionCallback callback;
    private final HttpConnection connection;
    private final ErrorInfo error;
    private final Object data;

    CallbackTask(HttpConnection owner, ConnectionCallback callback, HttpConnection connection,
            ErrorInfo error, Object data) {
        this.owner = owner;
        this.callback = callback;
        this.connection = connection;
        this.error = error;
        this.data = data;
    }

    @Override
    public void run() {
        Logger.logTagged("BDHttpConnection",
                "------ connection finished ------ "
                        + Logger.describe(owner.request) + Logger.describe(owner.receiver));
        callback.onConnectionFinished(this.connection, this.error, this.data);
    }

}
