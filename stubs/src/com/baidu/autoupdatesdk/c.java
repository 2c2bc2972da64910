/*
 * Stand-in for the Baidu auto-update SDK's BDAutoUpdateSDK (obfuscated as c): the update
 * service is not reachable here, so a check finds no update and reports that it is complete.
 */
package com.baidu.autoupdatesdk;

import android.content.Context;

public class c {
    /** uiUpdateAction(Context, UICheckUpdateCallback) */
    public static void a(Context context, j callback) {
        callback.a();
    }
}
