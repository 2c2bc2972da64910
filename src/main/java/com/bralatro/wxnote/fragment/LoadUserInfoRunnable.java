/*
 * Reads the stored user records off the main thread and sends the first one to the homepage
 * handler as message 1. The database opened here is closed in finally, even if the query throws.
 * When no user is found, no message is sent.
 */
package com.bralatro.wxnote.fragment;

import android.os.Message;

import com.bralatro.youxu.database.model.UserInfoEntry;
import com.bralatro.youxu.database.task.UserInfoRepository;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

class LoadUserInfoRunnable implements Runnable {

	final WXHomepageFragment fragment;

	@Override
	public void run() {
		UserInfoEntry userModel = null;
		DaoManager manager = new DaoManager();
		try {
			UserInfoRepository repository = new UserInfoRepository(
					manager);
			ArrayList users = repository.query(null, null, null, null);
			Logger.debug(
					WXHomepageFragment.TAG,
					(new StringBuilder())
							.append("LoadUserInfoAyncTask.doInBackground(): userModels is ")
							.append(users).toString());
			if (users != null && users.size() > 0) {
				userModel = (UserInfoEntry) users
						.get(0);
			}
		} finally {
			manager.closeDatabase();
		}
		if (userModel != null) {
			// A message 1 still pending is removed first, so only the newest user entry reaches
			// the handler.
			if (fragment.handler.hasMessages(1))
				fragment.handler.removeMessages(1);
			Message msg = fragment.handler.obtainMessage();
			msg.what = 1;
			msg.obj = userModel;
			fragment.handler.sendMessage(msg);
		}
	}

	LoadUserInfoRunnable(WXHomepageFragment fragment) {
		this.fragment = fragment;
	}
}
