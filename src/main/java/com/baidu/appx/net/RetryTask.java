package com.baidu.appx.net;

import com.baidu.appx.util.Logger;

class RetryTask implements Runnable {

    final HttpConnection owner;

    RetryTask(HttpConnection owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.logTagged("BDHttpConnection", "retry connection " + owner.retryCount);
        owner.connect();
    }

}
