/* Stand-in for the WeChat Open SDK's BaseReq. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /**
     * Unlike the WeChat Open SDK's BaseReq, this stub has no checkArgs or bundle methods.
     */
    public abstract int getType();
}
