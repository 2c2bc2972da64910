package com.bralatro.youxu.util;

/**
 * Where the app keeps its files.
 */
public class AppConfig {

    public static String getCacheDir() {
        return AppContext.getContext().getCacheDir().getAbsolutePath();
    }
}
