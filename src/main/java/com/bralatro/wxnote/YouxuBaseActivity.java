/*
 * Base activity that starts push and analytics on creation and reports resume and pause to
 * analytics. It also keeps an HttpErrorReceiver registered, so HTTP errors broadcast inside the
 * app appear as toasts. The receiver is registered in onResume and unregistered in onDestroy.
 */
package com.bralatro.wxnote;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bralatro.youxu.analytics.Analytics;
import com.bralatro.youxu.push.PushManager;

public class YouxuBaseActivity extends Activity {

    private static final String TAG = "YouxuBaseActivity";

    /**
     * Created with this activity, so its toasts appear on this activity.
     */
    private HttpErrorReceiver httpErrorReceiver = new HttpErrorReceiver(this);

    private void registerHttpErrorReceiver() {
        // Set up a receiver to process the broadcast message about the http error
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_message_http_error");
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        registerReceiver(httpErrorReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
    }

    private void unregisterHttpErrorReceiver() {
        unregisterReceiver(httpErrorReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushManager.startInActivity(this);
        Analytics.initialize(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterHttpErrorReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        registerHttpErrorReceiver();
    }
}
