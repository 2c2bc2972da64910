/*
 * Base callback that turns request lifecycle events into Android Messages and routes them either
 * through a Handler or straight back into handleMessage on the calling thread. The send methods
 * pack the status code, JSON body, headers and error into an Object array, and handleMessage
 * unpacks that array by position into onSuccess or onFailure for subclasses.
 */
package com.bralatro.youxu.net.callback;

import android.os.Handler;
import android.os.Message;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class HandlerResponseCallback implements ResponseCallback {

    public static final int MSG_START = 1;
    public static final int MSG_FINISH = 2;
    public static final int MSG_SUCCESS = 3;
    public static final int MSG_FAILURE = 4;

    protected boolean synchronous;
    /**
     * When null, messages are built with Message.obtain and handled synchronously on the sender's
     * thread instead of being queued.
     */
    private Handler handler;

    public HandlerResponseCallback(boolean synchronous) {
        this.synchronous = synchronous;
    }

    private Message obtainMessage(int what, Object obj) {
        Message msg = null;
        if (handler != null) {
            msg = this.handler.obtainMessage(what, obj);
        } else {
            msg = Message.obtain();
            if (msg != null) {
                msg.what = what;
                msg.obj = obj;
            }
        }
        return msg;
    }
    
    private void dispatchMessage(Message msg){
        if(this.handler != null){
            handler.sendMessage(msg);
        }else{
            handleMessage(msg);
        }
    }

    public void sendStartMessage(){
        dispatchMessage(obtainMessage(MSG_START, null));
    }
    
    public void sendSuccessMessage(int statusCode, JSONObject response, Header[] headers){
        dispatchMessage(obtainMessage(MSG_SUCCESS, new Object[]{statusCode, response, headers}));
    }
    
    public void sendFailureMessage(int statusCode, JSONObject errorResponse, Header[] headers, Throwable throwable){
        dispatchMessage(obtainMessage(MSG_FAILURE, new Object[]{statusCode, errorResponse, headers, throwable}));
    }
    
    /**
     * Array layout shared with the send methods: index 0 status code, 1 JSON body, 2 headers, 3
     * throwable for failures only; the status code is not passed on. Start and finish messages
     * match no case and are ignored here.
     */
    public void handleMessage(Message msg) {
        Object response[];
        switch (msg.what) {
        case MSG_SUCCESS:
            response = (Object[]) msg.obj;
            onSuccess((JSONObject)response[1], (Header[]) response[2]);
            break;
        case MSG_FAILURE:
            response = (Object[]) msg.obj;
            onFailure((JSONObject) response[1], (Header[])response[2], (Throwable)response[3]);
            break;    
        }
    }
    
    public void sendFinishMessage(){
        dispatchMessage(obtainMessage(MSG_FINISH, null));
    }
    
    protected abstract void onSuccess(JSONObject response, Header[] headers);

    protected abstract void onFailure(JSONObject errorResponse, Header[] headers, Throwable throwable);

}
