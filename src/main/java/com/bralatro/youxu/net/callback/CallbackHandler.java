/*
 * Android Handler that forwards every message it receives to its owning HandlerResponseCallback,
 * so the owner's handling runs on this handler's looper thread.
 */
package com.bralatro.youxu.net.callback;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler  {

    final HandlerResponseCallback owner;

    CallbackHandler(HandlerResponseCallback owner){
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        owner.handleMessage(msg);
    }
}
