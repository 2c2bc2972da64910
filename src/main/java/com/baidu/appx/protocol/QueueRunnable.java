package com.baidu.appx.protocol;

import com.baidu.appx.net.HttpConnection;

class QueueRunnable implements Runnable {
    private final HttpConnection connection;

    QueueRunnable(HttpConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        if (ConnectionManager.hasSession()) {
            connection.start();
        } else {
            ConnectionManager.enqueue(connection);
            ConnectionManager.ensureSession();
        }
    }
}
