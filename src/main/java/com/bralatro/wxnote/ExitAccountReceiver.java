package com.bralatro.wxnote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.util.Logger;

class ExitAccountReceiver extends BroadcastReceiver {

  final WXNoteMainActivity activity;

  ExitAccountReceiver(WXNoteMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    Logger.debug(WXNoteMainActivity.TAG, "onReceive(): action is : " + action);
    if ("YOUXU_EXIT_CURRENT_ACCOUNT".equals(action)) {
      // need to unregister from the current activity.
      activity.unregisterHttpErrorReceiver();
      // show the login page.
      Intent i = new Intent();
      i.setClass(activity, WXNoteLoginActivity.class);
      activity.startActivity(i);
      SyncController.getInstance().logout();
      DaoManager.resetDatabase();
      activity.finish();
    }
  }
}
