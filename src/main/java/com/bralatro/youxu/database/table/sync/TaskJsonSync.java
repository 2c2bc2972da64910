/*
 * Keeps local tasks and a remote task service in step in both directions. For upload, getItems
 * reads the rows whose isAsyn column is 0, buildRequestBody turns each TaskEntry into form
 * parameters, and handleUploadResponse marks the entry synced, stores the server id the response
 * hands back and writes the entry back. For download, buildUrl asks for changes since the time
 * stored under key_server_ts_YX_Tasks. handleDownloadResponse then merges each returned JSON
 * object into a matching or new TaskEntry and saves the task before its body. Both directions
 * write the server timestamp back to that same preference key, so it is the shared cursor for the
 * next download.
 */
package com.bralatro.youxu.database.table.sync;

import android.util.Log;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TaskContent;
import com.bralatro.youxu.database.table.Task;
import com.bralatro.youxu.database.table.TaskDataContentTableDao;
import com.bralatro.youxu.database.table.TaskDataTableDao;
import com.bralatro.youxu.database.task.OriginType;
import com.bralatro.youxu.database.task.Repository;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.sync.remote.impl.api.TaskApi;
import com.bralatro.youxu.sync.util.Utils;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步任务数据:
 * 1、上传数据后更新本地最后同步时间key_server_ts_YX_Tasks
 * 2、下载数据后更新服务器返回的最后修改时间，并更新本地最后同步时间key_server_ts_YX_Tasks
 */
public class TaskJsonSync extends SyncTask {
	private static final String LOG_TAG = "Youxu_TaskJson";
	
	/**
	 * Reads text in the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone. If the text
	 * does not match, the stack trace is printed and the current time is returned in its place, so
	 * a parse failure never reaches the caller.
	 */
	private long parseDateTime(String str) {	
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = System.currentTimeMillis();
		try {
			time = formatter.parse(str).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * A null date gives the text "0". Otherwise Timestamp.toLocaleString is used, so the result
	 * depends on the device locale.
	 */
	private String formatDateTime(Date date) {
		String text = "0";
		if (date != null) {
			@SuppressWarnings("deprecation")
			Timestamp ts = new Timestamp(date.getTime());
			text = ts.toLocaleString();
		}			
		return text;
	}

	/**
	 * The text must hold epoch milliseconds as digits. For example "1500" gives a Date 1.5 seconds
	 * after the epoch. Any non-numeric text throws NumberFormatException.
	 */
	private Date toDate (String str) {
		return new Date(Long.parseLong(str));
	}

	@Override
	protected Repository createDao(DaoManager daoManager) {
		return new TaskDataRepository(daoManager);		
	}

	@Override
	protected RequestParams buildRequestBody(BaseModel item, Repository dao) {
		RequestParams uploadParams = null;
		if (item instanceof TaskEntry) {
			TaskEntry obj = (TaskEntry)item;
			uploadParams = new RequestParams();			
			Long serverId = obj.task.getServerId();
			if (serverId == null) {
				serverId = -1L;
			}
			Logger.log(LOG_TAG,"updateTable(): Post serverId is " + serverId+", title is "+obj.task.getTitle() );
			if(serverId>0) { // update action
				uploadParams.put("action", "update");
				uploadParams.put(TaskDataTableDao.Properties.serverId.columnName, String.valueOf(serverId));
			} else { // add action
				uploadParams.put("action", "add");
				uploadParams.put(TaskDataTableDao.Properties.localId.columnName,String.valueOf(obj.task.getId()));
			}
			// The login values come from preferences, with fallback defaults when they are unset.
			// The same pair is sent in buildUrl.
			String userId = AppUtils.getPreferenceString("user_id", "-1");
			String token = AppUtils.getPreferenceString("token", "RandomToken");
			uploadParams.put("user_id", userId);
			uploadParams.put("token", token);			
			boolean isDelete = obj.task.getDeleted();
			Logger.log(LOG_TAG,"updateTable(): isDelete is " + isDelete);
			uploadParams.put(TaskDataTableDao.Properties.deleted.columnName,isDelete?"1":"0");
			Logger.log(LOG_TAG,"updateTable(): title is " + obj.task.getTitle());
			uploadParams.put(TaskDataTableDao.Properties.title.columnName,obj.task.getTitle());
			// taskType, status, createdAt, updatedAt, startTime, endTime, earlyAlert and
			// repeatFrequency are unboxed or dereferenced without checks. They must be non-null
			// here, or a NullPointerException is thrown while the request is built.
			uploadParams.put(TaskDataTableDao.Properties.taskType.columnName,String.valueOf(obj.task.getTaskType().intValue()));
			uploadParams.put(TaskDataTableDao.Properties.status.columnName,String.valueOf(obj.task.getStatus().intValue()));
			// When no origin is stored, one is derived from the task type. Calendar tasks get the
			// calendar origin and every other type gets the general origin.
			Integer taskOrigin = obj.task.getOrigin();
			if(taskOrigin==null) {
				if(obj.task.getTaskType().intValue()==TaskType.TASK_TYPE_CALENDAR.getValue()) {
					taskOrigin = OriginType.ORIGIN_TYPE_CALENDAR.getValue();
				} else {
					taskOrigin = OriginType.ORIGIN_TYPE_GENERAL.getValue();
				}
			}
			uploadParams.put(TaskDataTableDao.Properties.origin.columnName,String.valueOf(taskOrigin));
			uploadParams.put(TaskDataTableDao.Properties.location.columnName,obj.task.getLocation());
			uploadParams.put(TaskDataTableDao.Properties.createTime.columnName,String.valueOf(obj.task.getCreatedAt().getTime()));
			uploadParams.put(TaskDataTableDao.Properties.modifiedTime.columnName,String.valueOf(obj.task.getUpdatedAt().getTime()));
			// The uploaded copy is always flagged "1" here, whatever the local row holds. getItems
			// picks rows by the local value being 0.
			uploadParams.put(TaskDataTableDao.Properties.isAsyn.columnName,"1");
			uploadParams.put(TaskDataTableDao.Properties.startTime.columnName,String.valueOf(obj.task.getStartTime().getTime()));
			uploadParams.put(TaskDataTableDao.Properties.endTime.columnName,String.valueOf(obj.task.getEndTime().getTime()));
			uploadParams.put(TaskDataTableDao.Properties.allDay.columnName,obj.task.isAllDay()?"1":"0");
			// alarmTime, hasAttach, lastActiveTime and timeType are only put when present. summary
			// is always sent, with an empty string standing in for a null description.
			if(obj.task.getRemindTime()!=null) {
				uploadParams.put(TaskDataTableDao.Properties.alarmTime.columnName,String.valueOf(obj.task.getRemindTime().getTime()));
			}
			uploadParams.put(TaskDataTableDao.Properties.earlyAlert.columnName,String.valueOf(obj.task.getEarlyAlert().intValue()));
			Integer hasAttach = obj.task.getHasAttach();
			if (hasAttach != null) {
				uploadParams.put(TaskDataTableDao.Properties.hasAttach.columnName, String.valueOf(hasAttach));
			}
			uploadParams.put(TaskDataTableDao.Properties.timeZone.columnName,obj.task.getTimeZone());
			uploadParams.put(TaskDataTableDao.Properties.timeSpan.columnName,String.valueOf(obj.task.getTimeSpan()));
			uploadParams.put(TaskDataTableDao.Properties.repeatFrequency.columnName,String.valueOf(obj.task.getRepeatFrequency().intValue()));
			if(obj.task.getLastActiveTime()!=null){
				uploadParams.put(TaskDataTableDao.Properties.lastActiveTime.columnName,String.valueOf(obj.task.getLastActiveTime().getTime()));
			}
			uploadParams.put(TaskDataTableDao.Properties.isAlertEnd.columnName,obj.task.getAlertEnded()?"1":"0");
			String taskDescription = obj.task.getDescription();
			if (taskDescription == null) {
				taskDescription = "";
			}
			uploadParams.put(TaskDataTableDao.Properties.summary.columnName, taskDescription);
			Integer timeType = obj.task.getTimeType();
			Logger.log(LOG_TAG,"getUploadRequestParams(): TimeType is " + timeType);
			if (timeType!=null) {
				uploadParams.put(TaskDataTableDao.Properties.timeType.columnName, ""+timeType);
			}
			uploadParams.put(TaskDataTableDao.Properties.fromAppIcon.columnName,obj.task.getFromAppIcon());
			uploadParams.put(TaskDataTableDao.Properties.googleEventId.columnName,obj.task.getGoogleEventId());
			uploadParams.put(TaskDataTableDao.Properties.icloudEventId.columnName,obj.task.getIcloudEventId());
			Logger.log(LOG_TAG,"updateTable(): upload, taskContent obj is " + obj.body);
			// The body's title and content go in the same request as the task, keyed by the
			// content table's column names. A task without a body sends neither.
			if (obj.body != null) {
				Logger.log(LOG_TAG,"updateTable(): upload, content is " + obj.body.getContent());
				uploadParams.put(TaskDataContentTableDao.Properties.Title.columnName,obj.body.getTitle());			
				uploadParams.put(TaskDataContentTableDao.Properties.Content.columnName,obj.body.getContent());			
			}		
		}
		return uploadParams;
	}

	@Override
	protected String buildUrl(int from, int count) {
		String urlParamSnippet = "";
		String client_timestamp = Utils.getLocalLastSyncTime("key_server_ts_YX_Tasks");
		Log.d(LOG_TAG,"getUrlParamPair(): lastSyncTime is " + client_timestamp);
		String user_id = AppUtils.getPreferenceString("user_id", "-1");
		String token = AppUtils.getPreferenceString("token", "RandomToken");
		StringBuilder urlParams = new StringBuilder();
		urlParams.append("?client_timestamp=").append(client_timestamp).append("&offset=0&count=1000").append("&user_id="+""+user_id).append("&token="+token);
		urlParamSnippet += urlParams.toString();
		return "tasks" + urlParamSnippet;
	}

	@Override
	protected String getEndpoint() {
		return TaskApi.URL_TASKS_ITEM;
	}

	@Override
	public ArrayList getItems() {
		String whereClause = String.format("%s = '%s'", TaskDataTableDao.Properties.isAsyn.columnName,0);
		ArrayList taskModels = null;
		DaoManager daoManager = new DaoManager();
		TaskDataRepository dao = new TaskDataRepository(daoManager);
		taskModels = dao.query(null, whereClause, null, null);
		daoManager.closeDatabase();
		Logger.log(LOG_TAG,"getNotSyncList(): taskModels size is "+(taskModels!=null?taskModels.size():"NULL") );
		return taskModels;
	}

	@Override
	protected void handleDownloadResponse(Repository dao, JSONObject obj, boolean saveTime) {
		/*通过该插入操作完成数据的更新操作*/			
		TaskDataRepository taskRepository = (TaskDataRepository)dao;

		String serverId = obj.optString(TaskDataTableDao.Properties.serverId.columnName);
		// Single quotes are doubled so the id can sit inside a SQL string literal. For example,
		// a'b becomes 'a''b'. If several rows match, only the first is updated.
		String whereClause = String.format("%s = '%s'", TaskDataTableDao.Properties.serverId.columnName,serverId.replace("'", "''"));
		ArrayList itemList = taskRepository.query(null, whereClause, null, null);	
		TaskEntry item = null;
		if(itemList != null && itemList.size() >0 ){
			Logger.log(LOG_TAG,"updateTable(): update the task, and count is "+itemList.size() );
			item = (TaskEntry)itemList.get(0);
		} else{			
			Logger.log(LOG_TAG,"updateTable(): need to insert one new task..." );
			item = new TaskEntry();
		}
		Logger.log(LOG_TAG,"updateTable(): serverId is " + serverId);
		/*本地并没有对应的ID，则执行添加操作*/
		Task task = item.task;
		if(Utils.isValidText(serverId)) {
			task.setServerId(Long.parseLong(serverId));
		}
		String title = obj.optString(TaskDataTableDao.Properties.title.columnName);
		if(Utils.isValidText(title)) {
			task.setTitle(title);
		}
		String taskTypeStr = obj.optString(TaskDataTableDao.Properties.taskType.columnName);
		Logger.log(LOG_TAG,"updateTable(): taskType is "+taskTypeStr);	
		if(Utils.isValidText(taskTypeStr)) {
			int taskType = Utils.taskTypeFromString(taskTypeStr);
			Logger.log(LOG_TAG,"updateTable(): type is " + taskType);
			task.setTaskType(taskType);
		}
		String taskStatus = obj.optString(TaskDataTableDao.Properties.status.columnName);
		Logger.log(LOG_TAG,"updateTable(): taskStatus is "+taskStatus);
		if(Utils.isValidText(taskStatus)) {
			int status = Utils.statusFromString(taskStatus);
			Logger.log(LOG_TAG,"updateTable(): status is "+status);
			task.setStatus(status);
		}
		String taskOrigin = obj.optString(TaskDataTableDao.Properties.origin.columnName);
		Logger.log(LOG_TAG,"updateTable(): taskOrigin is "+taskOrigin);
		if(Utils.isValidText(taskOrigin)) {
			int origin = Utils.originFromString(taskOrigin);
			Logger.log(LOG_TAG,"updateTable(): origin is "+origin);
			task.setOrigin(origin);
		}
		String content = obj.optString(TaskDataTableDao.Properties.location.columnName);
		if(Utils.isValidText(content)) {
			task.setLocation(content);
		}
		String created_at = obj.optString(TaskDataTableDao.Properties.createTime.columnName);
		if(Utils.isValidText(created_at)) {
			task.setCreatedAt(toDate(created_at));
		}
		String updated_at = obj.optString(TaskDataTableDao.Properties.modifiedTime.columnName);
		if(Utils.isValidText(updated_at)) {
			task.setUpdatedAt(toDate(updated_at));
		}
			
		String isDeleted = obj.optString(TaskDataTableDao.Properties.deleted.columnName);
		if(Utils.isValidText(isDeleted)) {
			task.setDeleted("true".equals(isDeleted));
		}
		// The merged task is marked synced unconditionally, whichever fields the response carried.
		task.setSynced(true);
			
		String start_time = obj.optString(TaskDataTableDao.Properties.startTime.columnName);
		if(Utils.isValidText(start_time)) {
			task.setStartTime(toDate(start_time));
		}
		String end_time = obj.optString(TaskDataTableDao.Properties.endTime.columnName);
		if(Utils.isValidText(end_time)) {
			task.setEndTime(toDate(end_time));
		}
		String allDay = obj.optString(TaskDataTableDao.Properties.allDay.columnName);
		if(Utils.isValidText(allDay)) {
			task.setAllDay("true".equals(allDay));
		}
		String remind_time = obj.optString(TaskDataTableDao.Properties.alarmTime.columnName);
		if(Utils.isValidText(remind_time)) {
			task.setRemindTime(toDate(remind_time));
		}
		String duration = obj.optString(TaskDataTableDao.Properties.earlyAlert.columnName);
		if(Utils.isValidText(duration)) {
			task.setEarlyAlert(Integer.parseInt(duration));
		}
		String timezone = obj.optString(TaskDataTableDao.Properties.timeZone.columnName);
		if(Utils.isValidText(timezone)) {
			task.setTimeZone(timezone);
		}
		String time_span = obj.optString(TaskDataTableDao.Properties.timeSpan.columnName);
		if(Utils.isValidText(time_span)) {
			task.setTimeSpan(Integer.parseInt(time_span));
		}
		String repeat_frequency = obj.optString(TaskDataTableDao.Properties.repeatFrequency.columnName);
		if(Utils.isValidText(repeat_frequency)) {
			task.setRepeatFrequency(Integer.parseInt(repeat_frequency));
		}
		String last_active_time = obj.optString(TaskDataTableDao.Properties.lastActiveTime.columnName);
		if(Utils.isValidText(last_active_time)) {
			task.setLastActiveTime(toDate(last_active_time));
		}
		String is_alert_end = obj.optString(TaskDataTableDao.Properties.isAlertEnd.columnName);
		if(Utils.isValidText(is_alert_end)) {
			task.setAlertEnded("true".equals(is_alert_end));
		}
		String has_attachments = obj.optString(TaskDataTableDao.Properties.hasAttach.columnName);
		if(Utils.isValidText(has_attachments)) {
			task.setHasAttach(Integer.parseInt(has_attachments));
		}
		String server_ts = obj.optString(TaskDataTableDao.Properties.serverTimestamp.columnName);
		if(Utils.isValidText(server_ts)) {
			task.setServerTimestamp(Utils.toDate(server_ts));
		}
		String description = obj.optString(TaskDataTableDao.Properties.summary.columnName);
		if(Utils.isValidText(description)) {
			task.setDescription(description);
		}
		String timeType = obj.optString(TaskDataTableDao.Properties.timeType.columnName);
		Logger.log(LOG_TAG,"processDownloadResponse(): timeType is " + timeType);
		if (Utils.isValidText(timeType)) {
			task.setTimeType(Integer.parseInt(timeType));
		}
		String appicon = obj.optString(TaskDataTableDao.Properties.fromAppIcon.columnName);
		if(Utils.isValidText(appicon)){
			task.setFromAppIcon(appicon);
		}
		String google_event_id = obj.optString(TaskDataTableDao.Properties.googleEventId.columnName);
		if(Utils.isValidText(google_event_id)){
			task.setGoogleEventId(google_event_id);
		}
		String icloudEventId = obj.optString(TaskDataTableDao.Properties.icloudEventId.columnName);
		if(Utils.isValidText(icloudEventId)){
			task.setIcloudEventId(icloudEventId);
		}
		
		//在所有数据同步完成后，更新本地同步时间戳
		Logger.log(LOG_TAG,"updateTable(): serverTimestamp is " + server_ts);
		// The cursor is advanced only when the caller passes saveTime. It is written with the raw
		// server_ts text before the task is saved.
		if (saveTime) {//只有最后一次同步完成后，才更新同步时间戳
			Utils.updateLocalSyncTime("key_server_ts_YX_Tasks", server_ts);
		}
		// saveEntity returns the row id, and -1 means the save did not happen. In that case the
		// body is left untouched.
		long taskId = taskRepository.saveEntity(task);
		Logger.log(LOG_TAG,"updateTable(): taskId is " + taskId);
		if(taskId != -1) {
			if(item.body == null) {
				item.body = new TaskContent();
			}			
			String bodyTitle = obj.optString(TaskDataContentTableDao.Properties.Title.columnName);
			String bodyContent = obj.optString(TaskDataContentTableDao.Properties.Content.columnName);
			Logger.log(LOG_TAG,"updateTable(): get, content is " + bodyTitle);				
			// A body is written only when the response has a title or content. Its parentId comes
			// from parseLong on serverId, so that id must be numeric at this point. An existing
			// body is reused, otherwise a new TaskContent is created.
			if(Utils.isValidText(bodyTitle) || Utils.isValidText(bodyContent)) {
				item.body.setParentId(Long.parseLong(serverId));
				item.body.setTaskId(taskId);
				item.body.setTitle(bodyTitle);
				item.body.setContent(bodyContent);
				item.body.setSynced(true);	
				taskRepository.saveEntity(item.body);
			}
		}
	}

	@Override
	protected void handleUploadResponse(String responseString, Repository dao, BaseModel item)
			throws JSONException {
		TaskEntry entry = (TaskEntry)item;
		entry.task.setSynced(true);
		if (entry.body != null) {
			entry.body.setSynced(true);
		}
		Long serverId = entry.task.getServerId();
		Logger.log(LOG_TAG,"updateTable() POST serverId is " + serverId);
		JSONObject json = new JSONObject(responseString);	
		if (serverId == null) {			
			String serverIdStr = json.optString(TaskDataTableDao.Properties.serverId.columnName);
			Logger.log(LOG_TAG," updateTable() POST get serverIdStr from json is "+serverIdStr );
			if(Utils.isValidText(serverIdStr)) {
				entry.task.setServerId(Long.parseLong(serverIdStr));
				if (entry.body != null) {					
					entry.body.setTaskId(entry.task.getId());
					entry.body.setParentId(Long.parseLong(serverIdStr));
				}
			}
		}
		// Both dirty flags are raised before dao.update, with bodyDirty only when a body exists,
		// so task and body are written back together.
		entry.dirty = true;
		if (entry.body != null) {
			entry.bodyDirty = true;
		}
		dao.update(entry);
		// Uses optString, so a response without serverTimestamp stores an empty string as the
		// cursor.
		Utils.updateLocalSyncTime("key_server_ts_YX_Tasks", json.optString(TaskDataTableDao.Properties.serverTimestamp.columnName));
	}

	@Override
	protected void onStart() {
		sendFinishBroadcast();
	}

	@Override
	protected String getBroadcastAction() {
		return "YOUXU_BROADCAST_SYNC_TASK_FINISH";
	}

	@Override
	protected String getProgressAction() {
		return "YOUXU_BROADCAST_SYNC_TASK_REFRESH_UI";
	}

}
