package com.baidu.appx.net;

import com.baidu.appx.util.Logger;

class ConnectTask implements Runnable {

    final HttpConnection owner;

    ConnectTask(HttpConnection owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.executeSync();
        } catch (Exception e) {
            Logger.logError(e);
            owner.onUnknownError();
        }
    }
}
