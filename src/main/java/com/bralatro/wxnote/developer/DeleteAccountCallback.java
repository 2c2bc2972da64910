package com.bralatro.wxnote.developer;

import android.content.Context;
import android.content.Intent;

import com.bralatro.wxnote.WXNoteMainActivity;
import com.bralatro.youxu.net.callback.json.BasicJsonCallback;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.Logger;

import org.json.JSONObject;

/**
 * The account is deleted on the server: log out as the logout item does.
 */
class DeleteAccountCallback extends BasicJsonCallback {

	final WXDeveloperFragment fragment;
	final String userId;

	/**
	 * showWaitDialog and context go to the base callback; userId is kept only for the log line
	 * written on success.
	 */
	DeleteAccountCallback(WXDeveloperFragment fragment, boolean showWaitDialog, Context context, String userId) {
		super(showWaitDialog, context);
		this.fragment = fragment;
		this.userId = userId;
	}

	@Override
	protected void onSuccess(JSONObject response) {
		Logger.d(WXDeveloperFragment.TAG, "deleteAccount(): deleted " + userId);
		// Sent through the application context, so the broadcast goes out even when the fragment
		// is gone.
		AppContext.getContext().sendBroadcast(new Intent(WXNoteMainActivity.EXIT_CURRENT_ACCOUNT_ACTION));
	}
}
