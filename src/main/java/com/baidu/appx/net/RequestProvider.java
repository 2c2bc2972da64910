package com.baidu.appx.net;

import java.util.HashMap;

public abstract class RequestProvider {
    public abstract String getUrl();

    public abstract byte[] buildBody();

    public abstract HashMap getHeaders();
}
