/*
 * Callback for a download request. On success it opens a DaoManager and gets the owning SyncTask's
 * repository from createDao. It passes each object of the response's "content" array to the task's
 * handleDownloadResponse, sending a progress broadcast before each one. It then closes the
 * database. The loop stops early once the task's cancelled flag is set.
 */
package com.bralatro.youxu.database.table.sync;

import android.content.Context;

import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.Repository;
import com.bralatro.youxu.net.callback.json.BasicJsonCallback;
import com.bralatro.youxu.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the download response: writes every entry of the "content" array to the database.
 */

class ArraySyncHandler extends BasicJsonCallback {

    final SyncTask syncer;

    ArraySyncHandler(SyncTask syncer, boolean showProgress, Context context) {
        super(showProgress, context);

        this.syncer = syncer;
    }

    @Override
    protected void handleErrorCode(String code, JSONObject response) {
        super.handleErrorCode(code, response);
    }

    @Override
    protected void onSuccess(final JSONObject response) {
        Logger.debug(SyncTask.TAG, "onOkStatus(): response is " + response);
        DaoManager dbmgr = new DaoManager();
        Repository dao = syncer.createDao(dbmgr);
        // update database
        try {
            JSONArray contents = response.optJSONArray("content");
            int total = contents.length();
            for (int i = 0; i < total; i++) {
                // This is checked before every entry, so a cancel stops further writes while
                // entries already saved stay in the database.
                if (syncer.cancelled) break;

                syncer.sendProgressBroadcast(i, total);

                JSONObject obj = contents.getJSONObject(i);
                // Passing true lets each entry also advance the stored sync time, so after the
                // loop it holds the timestamp of the last entry handled.
                syncer.handleDownloadResponse(dao, obj, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs whether the loop finished, was cancelled or hit a JSONException, because the
        // catch does not rethrow.
        dbmgr.closeDatabase();
    }

}
