/*
 * Shows a toast for HTTP-error broadcasts that reach the owning base activity; the broadcast
 * carries the toast text as a string resource id.
 */
package com.bralatro.wxnote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralatro.youxu.util.Logger;
import com.bralatro.youxu.util.ToastUtils;

/** Helper class which receive the broadcast message when there is a error of
 * http request
 */
class HttpErrorReceiver extends BroadcastReceiver {

  final YouxuBaseActivity activity;

  HttpErrorReceiver(YouxuBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    Logger.debug("YouxuBaseActivity", "onReceive(): action is " + action);
    if ("broadcast_message_http_error".equals(action)) {
      Bundle bundle = intent.getExtras();
      // -1 is the default when the extra is missing, and in that case no toast is shown.
      int messageId = bundle.getInt("extra_http_error_message", -1);
      if (messageId != -1) {
        ToastUtils.show(activity, messageId);
      }
    }
  }
}
