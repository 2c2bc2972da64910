package com.bralatro.wxnote.me;

import android.os.AsyncTask;

import com.bralatro.youxu.database.model.UserInfoEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.UserInfoRepository;

import java.util.ArrayList;

/**
 * Loads the stored user info off the UI thread; the first row is taken as the current user.
 */
class LoadMeInfoTask extends AsyncTask<Void, Void, UserInfoEntry> {

    final WXBaseMeInfoFragment fragment;

    LoadMeInfoTask(WXBaseMeInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected UserInfoEntry doInBackground(Void... params) {
        DaoManager manager = new DaoManager();
        ArrayList users = new UserInfoRepository(manager).query(null, null, null, null);
        manager.closeDatabase();
        // An empty table yields null, and the fragment is given that null.
        return users.size() > 0 ? (UserInfoEntry) users.get(0) : null;
    }

    @Override
    protected void onPostExecute(UserInfoEntry entry) {
        // A detached fragment drops the result, because onUserInfoLoaded builds views.
        if (fragment.isAdded()) {
            fragment.onUserInfoLoaded(entry);
        }
    }
}
