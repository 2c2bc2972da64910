package com.bralatro.youxu.database.table.sync;

import android.content.Context;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.task.Repository;
import com.bralatro.youxu.net.callback.json.BasicJsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ContentSaveHandler extends BasicJsonCallback {

    final SyncTask owner;
    final Repository table;
    final BaseModel item;

    ContentSaveHandler(SyncTask owner, boolean show, Context context, Repository table, BaseModel item) {
        super(show, context);
        this.owner = owner;
        this.table = table;
        this.item = item;
    }

    @Override
    protected void onSuccess(final JSONObject response) {
        try {
            owner.handleUploadResponse(response.opt("content").toString(), table, item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
