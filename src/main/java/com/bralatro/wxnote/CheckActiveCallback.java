/*
 * Handles the JSON reply of the activation check for the main screen. On success it records the
 * activation in preferences and hides the share button. On an error code it lets the base class
 * handle the code first and then shows the button.
 */
package com.bralatro.wxnote;

import android.content.Context;
import android.view.View;

import com.bralatro.youxu.net.callback.json.BasicJsonCallback;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import org.json.JSONObject;

class CheckActiveCallback extends BasicJsonCallback {

  final WXNoteMainActivity activity;
  final View shareButton;

  CheckActiveCallback(WXNoteMainActivity activity, boolean showWaitDialog, Context context,
      View shareButton) {
    super(showWaitDialog, context);
    this.activity = activity;
    this.shareButton = shareButton;
  }

  @Override
  protected void onSuccess(JSONObject response) {
    Logger.debug(WXNoteMainActivity.TAG, "checkActive.onOkStatus(): response is " + response.toString());
    AppUtils.setPreferenceBoolean("key_pref_wechat_active", true);
    // Success and error are separate outcomes, so the two handlers toggle the same button in
    // opposite directions.
    shareButton.setVisibility(View.GONE);
  }

  @Override
  protected void handleErrorCode(String statusCode, JSONObject response) {
    super.handleErrorCode(statusCode, response);
    shareButton.setVisibility(View.VISIBLE);
    Logger.debug(WXNoteMainActivity.TAG, "checkActive.onWrongStatus(): status_code is "
        + statusCode + ", response is " + response.toString());
  }

}
