package com.baidu.appx.protocol;

class HeartBeatRunnable implements Runnable {
    final HeartBeatCallback owner;

    HeartBeatRunnable(HeartBeatCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        ConnectionManager.sendHeartBeat();
    }
}
