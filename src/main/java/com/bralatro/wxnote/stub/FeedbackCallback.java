/*
 * Reports the outcome of a feedback submission as a success or failure toast. The toasts use the
 * application context from AppContext, which stays valid after FeedbackFragment has popped itself
 * off the back stack.
 */
package com.bralatro.wxnote.stub;

import android.content.Context;

import com.bralatro.wxnote.R;
import com.bralatro.youxu.net.callback.json.BasicJsonCallback;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.ToastUtils;

import org.json.JSONObject;

class FeedbackCallback extends BasicJsonCallback{

  final FeedbackFragment fragment;

  FeedbackCallback(FeedbackFragment fragment, boolean showWaitDialog,
      Context context) {
    super(showWaitDialog, context);
    this.fragment = fragment;
  }

  @Override
  protected void onSuccess(JSONObject response) {
    ToastUtils.show(AppContext.getContext(), R.string.feedback_ok);
  }

  @Override
  protected void handleErrorCode(String errCode, JSONObject response) {
    ToastUtils.show(AppContext.getContext(), R.string.feedback_failed);
  }
}
