/*
 * Records the share outcome for its ShareFragment. On the share-result action it copies the
 * boolean extra into shareSuccess, or false when the extra is absent, and logs an analytics event
 * when it is true.
 */
package com.bralatro.wxnote.stub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatro.youxu.analytics.Analytics;
import com.bralatro.youxu.util.Logger;

class ShareResultReceiver extends BroadcastReceiver {

  final ShareFragment owner;

  ShareResultReceiver(ShareFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    Logger.debug(ShareFragment.TAG, "onReceiver: " + action);
    // The action match ignores case.
    if ("BROADCASET_SHRED_RESULT".equalsIgnoreCase(action)) {
      owner.shareSuccess = intent.getBooleanExtra("wechat_share_result", false);
      if (owner.shareSuccess) {
        Analytics.trackEvent(owner.fragment.getActivity(),"share_successfully");
      }
    }

  }

}
