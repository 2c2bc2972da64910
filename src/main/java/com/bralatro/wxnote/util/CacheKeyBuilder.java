package com.bralatro.wxnote.util;

import com.bralatro.youxu.util.AppUtils;

/**
 * Names the cached html page of a link after its label.
 */
public class CacheKeyBuilder {
    private static CacheKeyBuilder instance;

    public static synchronized CacheKeyBuilder getInstance() {
        if (instance == null) {
            instance = new CacheKeyBuilder();
        }
        return instance;
    }

    public String buildKey(String label) {
        return AppUtils.sha1Hex(label);
    }
}
