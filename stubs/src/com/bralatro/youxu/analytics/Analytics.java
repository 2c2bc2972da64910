/*
 * Stand-in for the analytics service wrapper: the analytics service is not reachable here,
 * so events are dropped.
 */
package com.bralatro.youxu.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class Analytics {
    public static void initialize(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void trackEvent(Context context, String eventId) {
    }

    public static void trackEventWithParams(Context context, String eventId, HashMap params) {
    }

    public static void trackPageStart(String page) {
    }

    public static void trackPageEnd(String page) {
    }
}
