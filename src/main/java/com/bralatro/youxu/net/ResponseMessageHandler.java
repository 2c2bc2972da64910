/*
 * Handler that forwards every message to its owner's dispatchMessage on the looper of the thread
 * that created it.
 */
package com.bralatro.youxu.net;

import android.os.Handler;
import android.os.Message;

class ResponseMessageHandler extends Handler {
    final AsyncResponseHandler owner;

    ResponseMessageHandler(AsyncResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.dispatchMessage(msg);
    }

}
