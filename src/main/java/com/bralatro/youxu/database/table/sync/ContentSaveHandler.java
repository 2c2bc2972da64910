/*
 * Callback for an upload request. On success it hands the response's "content" value, as text, to
 * the owning task's handleUploadResponse, together with the repository and the uploaded item
 * captured at construction.
 */
package com.bralatro.youxu.database.table.sync;

import android.content.Context;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.task.Repository;
import com.bralatro.youxu.net.callback.json.BasicJsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ContentSaveHandler extends BasicJsonCallback {

    final SyncTask owner;
    final Repository repository;
    final BaseModel item;

    ContentSaveHandler(SyncTask owner, boolean showProgress, Context context, Repository repository, BaseModel item) {
        super(showProgress, context);
        this.owner = owner;
        this.repository = repository;
        this.item = item;
    }

    @Override
    protected void onSuccess(final JSONObject response) {
        try {
            // opt returns the stored value, which toString turns into the text that
            // handleUploadResponse parses back into a JSONObject.
            owner.handleUploadResponse(response.opt("content").toString(), repository, item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
