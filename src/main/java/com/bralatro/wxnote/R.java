package com.bralatro.wxnote;

public final class R {
    public R() {}
}
