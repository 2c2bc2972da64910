package com.baidu.appx.net;

import com.baidu.appx.error.ErrorInfo;

public interface ResponseReceiver {
    public void reset();

    public void append(byte[] bytes, int count);

    public void onComplete();

    public void parse();

    public Object getResult();

    public ErrorInfo getError();
}
