/*
 * On click, copies the share_text string to the clipboard and then starts the activity named by an
 * explicit component. If that activity isn't installed, it shows the no_wechat toast instead of
 * throwing.
 */
package com.bralatro.wxnote;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralatro.youxu.util.ToastUtils;

class ShareClickListener implements View.OnClickListener {

  final WXNoteMainActivity activity;

  ShareClickListener(WXNoteMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Put content into clipboard and launch WeChat.
    ClipboardManager clipboardManager
        = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // The text goes onto the clipboard before the launch, so it is already there when the other
    // app opens.
    clipboardManager.setText(activity.getString(R.string.share_text));

    Intent intent = new Intent();
    intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // In case we can't find WeChat.
      ToastUtils.show(activity, R.string.no_wechat);
    }
  }
}
