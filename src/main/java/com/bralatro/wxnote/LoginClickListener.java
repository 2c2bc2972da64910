/*
 * Forwards a click on the login screen to WeChatApi.login(), whichever view was clicked.
 */
package com.bralatro.wxnote;

import android.view.View;

import com.bralatro.wxnote.wxapi.WeChatApi;

class LoginClickListener implements View.OnClickListener {

  final WXNoteLoginActivity activity;

  LoginClickListener(WXNoteLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    WeChatApi.login();
  }
}
