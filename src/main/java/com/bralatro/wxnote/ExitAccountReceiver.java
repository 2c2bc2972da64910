/*
 * Listens for the exit-account broadcast and ends the signed-in session: it clears preferences,
 * starts the login screen, logs sync out, resets the database and finishes the main activity. Any
 * other action is only logged.
 */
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
    if (WXNoteMainActivity.EXIT_CURRENT_ACCOUNT_ACTION.equals(action)) {
      // clear the signed-in user's preferences.
      activity.clearPreferences();
      // show the login page.
      Intent loginIntent = new Intent();
      loginIntent.setClass(activity, WXNoteLoginActivity.class);
      activity.startActivity(loginIntent);
      SyncController.getInstance().logout();
      DaoManager.resetDatabase();
      // Finishing after the login screen is started leaves login on top, and back from it won't
      // return here.
      activity.finish();
    }
  }
}
