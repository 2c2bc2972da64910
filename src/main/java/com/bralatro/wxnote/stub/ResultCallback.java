package com.bralatro.wxnote.stub;

public interface ResultCallback {
    /**
     * type echoes the value given to setData(); data is the chosen value.
     */
    void onResult(int type, String data);
}
