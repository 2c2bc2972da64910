/*
 * Receives the version-check reply started by AppUtils.checkVersion. handleErrorCode adds an
 * optional toast to the base handling. A reply with a content object opens an update dialog whose
 * buttons hand off to DownloadClickListener and VersionFileWriter.
 */
package com.bralatro.youxu.util;

import android.content.Context;

import com.bralatro.youxu.R;
import com.bralatro.youxu.ui.DialogBuilder;
import com.bralatro.youxu.net.callback.json.BasicJsonCallback;

import org.json.JSONObject;

final class VersionCheckHandler extends BasicJsonCallback {
  final Context context;
  final boolean showToast;

  VersionCheckHandler(boolean synchronous, Context callbackContext, Context context, boolean showToast) {
    super(synchronous, callbackContext);
    this.context = context;
    this.showToast = showToast;
  }

  @Override
  protected void handleErrorCode(String errorCode, JSONObject json) {
    // Base handling runs first; the toast is added only when the caller asked for messages.
    super.handleErrorCode(errorCode, json);
    if (this.showToast) {
      ToastUtils.show(this.context, R.string.msg_version_update_check_failed);
    }
  }

  @Override
  protected void onSuccess(JSONObject json) {

    JSONObject content = json.optJSONObject("content");
    // The dialog appears whenever content is present, since no version comparison happens here.
    // optString yields an empty string for a missing field.
    if (null != content) {
      String versionCode = content.optString("version_code");
      String versionMsg = content.optString("msg");
      String downloadUrl = content.optString("download_url");

      DialogBuilder dialogBuilder = new DialogBuilder(this.context);
      dialogBuilder.setMessage(versionMsg).setTitle(R.string.dialog_title_update_version)
          .setPositiveButton(R.string.dialog_update_new_version_btn_ok, new DownloadClickListener(this, downloadUrl))
          .setNegativeButton(R.string.dialog_update_new_version_btn_cancel, new VersionFileWriter(this)).create()
          .show();
    }
  }
}
