/*
 * Holds one compile-time flag, DEBUG, which is false for the whole app.
 */
package com.bralatro.wxnote;

/**
 * Application-wide constants.
 */
public final class AppConfig {
    public static final boolean DEBUG = false;
}
