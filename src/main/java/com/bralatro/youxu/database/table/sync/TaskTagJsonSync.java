/*
 * Keeps the links between tasks and tags in step with the server in both directions, using the
 * same cursor pattern as the task sync but under key_server_ts_YX_TaskTags. Uploads send each
 * unsynced link, with the server ids of its task and tag. When those ids are missing, they are
 * looked up from the local ids through TaskTagRepository and stored on the record. Downloads merge
 * each JSON object into the link with the same serverId, or into a new TaskTag, and store it
 * through dao.insert.
 */
package com.bralatro.youxu.database.table.sync;

import android.util.Log;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TaskLink;
import com.bralatro.youxu.database.table.TaskTagTableDao;
import com.bralatro.youxu.database.task.Repository;
import com.bralatro.youxu.database.task.TaskTagRepository;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.sync.remote.impl.api.TaskApi;
import com.bralatro.youxu.sync.util.Utils;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskTagJsonSync extends SyncTask {
	private static final String LOG_TAG = "Youxu_TaskTagJson";

	@Override
	protected Repository createDao(DaoManager daoManager) {
		return new TaskTagRepository(daoManager);
	}

	@Override
	protected RequestParams buildRequestBody(BaseModel item, Repository dao) {
		RequestParams uploadParams = null;
		if (item instanceof TaskTag) {
			TaskTag obj = (TaskTag)item;
			uploadParams = new RequestParams();			
			Long serverId = obj.getRecord().getServerId();
			if (serverId == null) {
				serverId = -1L;
			}
			if(serverId>0) { // update action
				uploadParams.put("action", "update");
                uploadParams.put(TaskTagTableDao.Properties.serverId.columnName, String.valueOf(serverId));
			} else { // add action
				uploadParams.put("action", "add");
				uploadParams.put(TaskTagTableDao.Properties.localId.columnName, String.valueOf(obj.getId()));
			}
			String userId = AppUtils.getPreferenceString("user_id", "-1");
			String token = AppUtils.getPreferenceString("token", "RandomToken");
			uploadParams.put("user_id", userId);
			uploadParams.put("token", token);
			boolean isDelete = obj.isDeleted();
			uploadParams.put(TaskTagTableDao.Properties.isDelete.columnName,isDelete ? "1" : "0");	
			/*taskId & tagId 为空时从数据表中获取*/
			if (obj.getRecord().getServerTaskId() == null) {
				// The resolved server task id is written onto the record, so later uploads of the
				// same link skip the lookup. The tag id below is resolved the same way.
				long taskId = ((TaskTagRepository)dao).findServerTaskId(obj.getRecord().getLocalTaskId());
				obj.getRecord().setServerTaskId(taskId);
			}
			uploadParams.put(TaskTagTableDao.Properties.serverTaskId.columnName, Long.toString(obj.getRecord().getServerTaskId()));
			if (obj.getRecord().getServerTagId() == null) {
				long tagId = ((TaskTagRepository)dao).findServerTagId(obj.getRecord().getLocalTagId());
				obj.getRecord().setServerTagId(tagId);
			}
			uploadParams.put(TaskTagTableDao.Properties.serverTagId.columnName, Long.toString(obj.getRecord().getServerTagId()));	
		}
		return uploadParams;
	}

	@Override
	protected String buildUrl(int from, int count) {
		String urlParamSnippet = "";
		String client_timestamp = Utils.getLocalLastSyncTime("key_server_ts_YX_TaskTags");
		Log.d(LOG_TAG,"getUrlParamPair(): lastSyncTime is " + client_timestamp);
		String user_id = AppUtils.getPreferenceString("user_id", "-1");
		String token = AppUtils.getPreferenceString("token", "RandomToken");
		StringBuilder urlParams = new StringBuilder();
		urlParams.append("?client_timestamp=").append(client_timestamp).append("&offset=0&count=1000").append("&user_id="+""+user_id).append("&token="+token);
		urlParamSnippet += urlParams.toString();
		return "task_mark" + urlParamSnippet;
	}

	@Override
	protected String getEndpoint() {
		return TaskApi.URL_TASK_MARK_ITEM;
	}

	@Override
	public ArrayList getItems() {
		String whereClause = String.format("%s = '%s'", TaskTagTableDao.Properties.isAsyn.columnName,0);
		ArrayList taskTags = null;
		DaoManager daoManager = new DaoManager();
		TaskTagRepository dao = new TaskTagRepository(daoManager);
		taskTags = dao.query(null, whereClause, null, null);
		daoManager.closeDatabase();
		return taskTags;
	}

	@Override
	protected void handleDownloadResponse(Repository dao, JSONObject obj,
			boolean saveTime) {
		String serverId = obj.optString(TaskTagTableDao.Properties.serverId.columnName);
		String whereClause = String.format("%s = '%s'", TaskTagTableDao.Properties.serverId.columnName,serverId.replace("'", "''"));
		ArrayList itemList = dao.query(null, whereClause, null, null);	
		TaskTag item = null;
		if(itemList != null && itemList.size() >0 ){
			Logger.log(LOG_TAG,"updateTable(): update the mailtag, and count is "+itemList.size() );
			item = (TaskTag)itemList.get(0);
		} else{			
			Logger.log(LOG_TAG,"updateTable(): need to insert one new mailtag..." );
			item = new TaskTag();
		}
		
		/*本地并没有对应的ID，则执行添加操作*/
		TaskLink task = item.getRecord();
		if(Utils.isValidText(serverId)) {
			task.setServerId(Long.parseLong(serverId));
		}
		String tagId = obj.optString(TaskTagTableDao.Properties.serverTagId.columnName);
		if(Utils.isValidText(tagId)) {
			task.setServerTagId(Long.parseLong(tagId));
		}
		String dataId = obj.optString(TaskTagTableDao.Properties.serverTaskId.columnName);
		if(Utils.isValidText(dataId)) {
			task.setServerTaskId(Long.parseLong(dataId));
		}
		String server_ts = obj.optString(TaskTagTableDao.Properties.serverTimestamp.columnName);
		if(Utils.isValidText(server_ts)) {
			task.setServerTimestamp(Utils.toDate(server_ts));
		}
		String isDeleted = obj.optString(TaskTagTableDao.Properties.isDelete.columnName);
		if(Utils.isValidText(isDeleted)) {
			task.setDeleted("true".equals(isDeleted));
		}
				
		//在所有数据同步完成后，更新本地同步时间戳
		if (saveTime) {//只有最后一次同步完成后，才更新同步时间戳
			Utils.updateLocalSyncTime("key_server_ts_YX_TaskTags", server_ts);
		}
		task.setSynced(true);
		dao.insert(item);
	}

	@Override
	protected void handleUploadResponse(String responseString, Repository dao,
			BaseModel item) throws JSONException {
		TaskTag ent = (TaskTag)item;
		JSONObject recode = new JSONObject(responseString);	
		if (ent.getServerId() == null) {			
			String serverIdStr = recode.optString(TaskTagTableDao.Properties.serverId.columnName);
			if(Utils.isValidText(serverIdStr)) {
				ent.setServerId(Long.parseLong(serverIdStr));
			}
		}	
		ent.setSynced(true);
		dao.update(ent);
		Utils.updateLocalSyncTime("key_server_ts_YX_TaskTags", recode.getString(TaskTagTableDao.Properties.serverTimestamp.columnName));
	}

	@Override
	protected String getBroadcastAction() {
		return "YOUXU_BROADCAST_SYNC_TASK_TAG_FINISH";
	}

}
