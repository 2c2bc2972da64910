/*
 * Tag-specific part of SyncTask: it supplies the tag repository, the upload parameters, the
 * download URL and the per-record handling. Uploads send one tag at a time, as "update" when it
 * has a positive server id and as "add" otherwise; the reply's server id and timestamp are written
 * back. Downloads copy each server tag into the local row with the same server id, or into a new
 * row, and mark it synced. Both directions store the server timestamp under key_server_ts_YX_Tags,
 * which buildUrl sends back as client_timestamp.
 */
package com.bralatro.youxu.database.table.sync;

import android.util.Log;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.Tag;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.database.task.Repository;
import com.bralatro.youxu.database.task.TagRepository;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.sync.remote.impl.api.MarkApi;
import com.bralatro.youxu.sync.util.Utils;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TagSync extends SyncTask {

    private static final String LOG_TAG = "Youxu_TagJson";

    @Override
    protected Repository createDao(DaoManager dbmgr) {
        // The caller owns the given manager and closes it once the repository is no longer used.
        return new TagRepository(dbmgr);
    }


    @Override
    protected RequestParams buildRequestBody(
        BaseModel item, Repository dao) {
        // This stays null when the item is not a TagItem, so the caller then gets no parameters at
        // all.
        RequestParams params = null;
        if (item instanceof TagItem) {
            TagItem taskItem = (TagItem) item;

            params = new RequestParams();

            /**
             *Action Field, add/update.
             */
            {
                Long serverId = taskItem.getData().getServerId();
                Logger.debug(LOG_TAG, "getUploadRequestParams(): serverId: " + serverId);
                // For example, a serverId of 57 sends action=update with serverId=57, while a
                // serverId of null or 0 sends action=add keyed by the local id.
                if (serverId != null && serverId > 0L) {
                    params.put("action", "update");
                    params.put(TagTableDao.Properties.serverId.columnName,
                               String.valueOf(serverId));
                } else {
                    params.put("action", "add");
                    params.put(TagTableDao.Properties.localId.columnName,
                               String.valueOf(taskItem.getLocalId()));
                }

                // When no user is stored in preferences, the given defaults are sent instead.
                String user_id = AppUtils.getPreferenceString("user_id", "-1");
                String token = AppUtils.getPreferenceString("token", "RandomToken");
                params.put("user_id", user_id);
                params.put("token", token);
            }

            /**
             * isDeleted Field.
             */
            {
                boolean isDeleted = taskItem.getDeleted();
                // The deleted flag goes out as the text "1" or "0" rather than as a boolean.
                String isDeleteStr = isDeleted ? "1" : "0";
                params.put(TagTableDao.Properties.isDelete.columnName, isDeleteStr);
            }

            /**
             * Name Field.
             */
            params.put(TagTableDao.Properties.name.columnName, taskItem.getName());
        }

        return params;
    }

    @Override
    protected String buildUrl(int page, int pageSize) {
        // This is the last server timestamp stored by a download or upload, sent as
        // client_timestamp.
        String localTime = Utils.getLocalLastSyncTime("key_server_ts_YX_Tags");
        Log.d(LOG_TAG, "getUrlParamPair(): lastSyncTime is " + localTime);

        String user_id = AppUtils.getPreferenceString("user_id", "-1");
        String token = AppUtils.getPreferenceString("token", "RandomToken");

        String timestampKey = "client_timestamp";
        String offsetKey = "offset";
        // offset is always 0 and count always 1000, whatever the arguments
        String url = new StringBuilder("?")
            .append(timestampKey).append("=").append(localTime).append("&")
            .append(offsetKey).append("=").append("0").append("&")
            .append("count").append("=").append("1000").append("&")
            .append("user_id").append("=").append(user_id).append("&")
            .append("token").append("=").append(token)
            .toString();

        // The result is relative, for example
        // mark?client_timestamp=T&offset=0&count=1000&user_id=U&token=K.
        return "mark" + url;
    }

    @Override
    public ArrayList getItems() {
        // This selects the rows whose isAsyn column is 0; the manager is closed before the list is
        // returned.
        String where = String.format("%s = '%s'", TagTableDao.Properties.isAsyn.columnName,
                                     0);
        DaoManager dbmgr = new DaoManager();
        Repository dao = new TagRepository(dbmgr);
        ArrayList items = dao.query(null, where, null, null);
        dbmgr.closeDatabase();
        return items;
    }

    @Override
    protected void handleDownloadResponse(Repository dao,
                                          JSONObject tagObj, boolean saveTime) {
        TagItem item = new TagItem();
        String serverIdStr = tagObj.optString(TagTableDao.Properties.serverId.columnName);

        //Needs to query the item which contains tag
        String where = String.format("%s = '%s'", TagTableDao.Properties.serverId.columnName,
                                     serverIdStr.replace("'", "''"));
        // The lookup by server id means a repeated download updates the existing row instead of
        // adding a second one; only the first match is used.
        ArrayList taskItems = dao.query(null, where, null, null);
        if (taskItems != null && taskItems.size() > 0) {
            Logger.debug(LOG_TAG, "updateTable(): update the tag, and count is " + taskItems.size());
            item = (TagItem) taskItems.get(0);
        } else {
            Logger.debug(LOG_TAG, "updateTable(): need to insert one new tag...");
            item = new TagItem();
        }

        Tag tag = item.getData();

        // Each field is copied only when it is present and non-empty, so a partial object leaves
        // the other stored values as they were.
        if (Utils.isValidText(serverIdStr)) {
            tag.setServerId(Long.parseLong(serverIdStr));
        }

        String isDeletedStr = tagObj.optString(TagTableDao.Properties.isDelete.columnName);
        if (Utils.isValidText(isDeletedStr)) {
            // Only the exact text "true" sets deleted; any other non-empty value clears it.
            tag.setDeleted("true".equals(isDeletedStr));
        }

        String tagName = tagObj.optString(TagTableDao.Properties.name.columnName);
        if (Utils.isValidText(tagName)) {
            tag.setName(tagName);
        }

        String serverTimeStamp =
            tagObj.optString(TagTableDao.Properties.serverTimestamp.columnName);
        if (Utils.isValidText(serverTimeStamp)) {
            Date time = Utils.toDate(serverTimeStamp);
            tag.setServerTimestamp(time);
        }

        // With saveTime set, the stored sync time follows each record, so after a page it holds
        // the timestamp of the last record processed.
        if (saveTime) {
            Utils.updateLocalSyncTime("key_server_ts_YX_Tags", serverTimeStamp);
        }
        // The row is marked synced because it now carries the server's values.
        tag.setSynced(Boolean.valueOf(true));

        // insert is called both for a row found by server id and for a new one.
        dao.insert(item);
    }

    @Override
    protected void handleUploadResponse(String resultTag,
                                        Repository dao, BaseModel item) throws JSONException {
        TagItem tagItem = (TagItem) item;
        JSONObject tagObj = new JSONObject(resultTag);

        Long serverId = tagItem.getData().getServerId();
        // A server id is taken from the reply only when the tag had none, as after an add; a tag
        // that already had an id keeps it.
        if (serverId == null) {
            String serverIdStr = tagObj.optString(TagTableDao.Properties.serverId.columnName);
            if (Utils.isValidText(serverIdStr)) {
                tagItem.getData().setServerId(Long.valueOf(serverIdStr));
            }
        }
        tagItem.setSynced(Boolean.valueOf(true));
        dao.update(tagItem);

        //write local sync timestamp
        String syncTime = tagObj.optString(TagTableDao.Properties.serverTimestamp.columnName);
        // The reply's timestamp becomes the stored sync point that the next buildUrl sends.
        Utils.updateLocalSyncTime("key_server_ts_YX_Tags", syncTime);
    }

    @Override
    protected String getBroadcastAction() {
        // This is the action of the broadcast for a finished tag sync.
        return "YOUXU_BROADCAST_SYNC_TAG_FINISH";
    }

    @Override
    protected String getEndpoint() {
        return MarkApi.URL_MARK_ITEM;
    }
}
