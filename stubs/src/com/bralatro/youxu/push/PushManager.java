/*
 * Stand-in for the push service wrapper: the push service is not reachable here,
 * so it keeps no connection and delivers nothing.
 */
package com.bralatro.youxu.push;

import android.app.Activity;
import android.content.Context;

public class PushManager {
    public static void initialize(Context context, String userId) {
    }

    public static void startInActivity(Activity activity) {
    }
}
