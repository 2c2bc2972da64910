/*
 * Syncs attachment records with the server on top of SyncTask. Download asks for changes since the
 * time stored under "key_server_ts_YX_Attachments" and merges each JSON object into the ShareItem
 * with a matching server id, or into a new one. Upload takes each local attachment whose isAsyn
 * column is 0 and sends it as an add or update form. It then copies the server id, file path and
 * timestamp from the reply. Both directions mark the record synced and move the same stored sync
 * time forward.
 */
package com.bralatro.youxu.database.table.sync;

import android.database.DatabaseUtils;

import com.bralatro.youxu.sync.util.Utils;
import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.ShareItem;
import com.bralatro.youxu.database.table.Attachment;
import com.bralatro.youxu.database.table.AttachmentTableDao;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.AttachmentRepository;
import com.bralatro.youxu.database.task.Repository;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.sync.remote.impl.api.AttachmentApi;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentSync extends SyncTask {

	private static final String LOG_TAG = "Youxu_Attachmentson";

	public AttachmentSync() {
	}

	@Override
	protected Repository createDao(DaoManager mg) {
		return new AttachmentRepository(mg);
	}

	/**
	 * Returns null for any item that is not a ShareItem; otherwise every value is read from the
	 * item's Attachment record.
	 */
	@Override
	protected RequestParams buildRequestBody(final BaseModel item, Repository repository) {
		BaseModel model = item;
		RequestParams params = null;

		if (model instanceof ShareItem) {
			ShareItem localDataItem = (ShareItem) model;
			params = new RequestParams();
			// Starting at -1 lets one test cover both null and unset ids: a null or 0 server id
			// gives action "add" with the local id, while server id 57 gives "update" with 57.
			Long serverId = -1l;
			if (localDataItem.getRecord().getServerId() != null) {
				serverId = localDataItem.getRecord().getServerId();
			}
			if (serverId > 0) {
				params.put("action", "update");
				params.put(AttachmentTableDao.Properties.serverId.columnName,
						String.valueOf(localDataItem.getRecord().getServerId()));
			} else {
				params.put("action", "add");
				params.put(AttachmentTableDao.Properties.localId.columnName,
						String.valueOf(localDataItem.getRecord().getLocalId()));
			}
			
			// Missing preferences give user id "-1" and token "RandomToken", which are then sent
			// unchanged.
			String userId = AppUtils.getPreferenceString(
					"user_id", "-1");
			String token = AppUtils.getPreferenceString(
					"token", "RandomToken");
			params.put("user_id", userId);
			params.put("token", token);
			
			// The variable named uploaded holds the deleted flag, sent as "1" or "0".
			boolean uploaded = localDataItem.getRecord().isDeleted();
			params.put(AttachmentTableDao.Properties.isDelete.columnName, uploaded ? "1" : "0" );
			
			// Despite the local names, url holds the file name, which is Base64-encoded with
			// Utils.encodeBase64, and mimeType holds the file path, sent unencoded.
			String url = localDataItem.getRecord().getFileName();
			String mimeType = localDataItem.getRecord().getFilePath();
			params.put(AttachmentTableDao.Properties.filename.columnName, Utils.encodeBase64(url));
			params.put(AttachmentTableDao.Properties.filePath.columnName, mimeType);
			
			// Numeric fields are added only when zero or more, so a negative value such as a
			// height of -1 leaves that key out of the form.
			if (localDataItem.getRecord().getHeight() >= 0)
				params.put(AttachmentTableDao.Properties.height.columnName, Integer.toString(localDataItem.getRecord().getHeight()));
			
			// A null MIME type is sent as an empty string, while placeholder and content go out
			// exactly as read.
			String name = localDataItem.getRecord().getMimeType();
			params.put(AttachmentTableDao.Properties.mimeType.columnName,
					name == null ? "" : name);
			
			params.put(AttachmentTableDao.Properties.placeHolder.columnName,
					localDataItem.getRecord().getPlaceHolder());
			if (localDataItem.getRecord().getSerialNum() >= 0)
				params.put(AttachmentTableDao.Properties.serialNum.columnName,
					String.valueOf(localDataItem.getRecord().getSerialNum()));
			
			if (localDataItem.getRecord().getServerTaskId() >= 0)
				params.put(AttachmentTableDao.Properties.serverTaskId.columnName,
					String.valueOf(localDataItem.getRecord().getServerTaskId()));
			if (localDataItem.getRecord().getFileSize() >= 0)
				params.put(AttachmentTableDao.Properties.size.columnName,
					String.valueOf(localDataItem.getRecord().getFileSize()));
			
			if (localDataItem.getRecord().getTimeLength() >= 0)
				params.put(AttachmentTableDao.Properties.timeLength.columnName,
					String.valueOf(localDataItem.getRecord().getTimeLength()));
			if (localDataItem.getRecord().getWidth() >= 0)
				params.put(AttachmentTableDao.Properties.width.columnName,
					String.valueOf(localDataItem.getRecord().getWidth()));

			params.put(AttachmentTableDao.Properties.content.columnName, localDataItem.getRecord().getContent());
		}
		return params;
	}

	/**
	 * Ignores start and total: every request asks for offset 0 and count 1000 after the stored
	 * sync time, giving "attachment?client_timestamp=T&offset=0&count=1000&user_id=U&token=K".
	 */
	@Override
	protected String buildUrl(int start, int total) {
		String lastSyncTime = Utils.getLocalLastSyncTime("key_server_ts_YX_Attachments");
		
		Logger.debug(LOG_TAG, "getUrlParamPair(): lastSyncTime is " + lastSyncTime);
				
		String userId = AppUtils.getPreferenceString(
				"user_id", "-1");
		String token = AppUtils.getPreferenceString(
				"token", "RandomToken");
		String pagePair = "";
		{
			StringBuilder sb = new StringBuilder();
			sb.append("?")
			  .append("client_timestamp=").append(lastSyncTime)
			  .append("&offset=").append("0")
			  .append("&count=").append("1000")
					
			  .append("&user_id=").append(userId)
		      .append("&token=").append(token);
			pagePair = sb.toString();
		}
		return "attachment" + pagePair;
	}

	/**
	 * Opens its own DaoManager for this single query and closes it before returning the list.
	 */
	@Override
	public ArrayList getItems() {
		// the attachments changed here and not yet uploaded
		String whereClause = String.format("%s = 0", AttachmentTableDao.Properties.isAsyn.columnName);
		DaoManager daoManager = new DaoManager();
		ArrayList items = new AttachmentRepository(daoManager).query(null, whereClause, null, null);
		daoManager.closeDatabase();
		return items;
	}

	/**
	 * Updates the first record whose server id matches, else fills a fresh ShareItem. A field is
	 * overwritten only when Utils.isValidText accepts its string, so a key the JSON lacks keeps
	 * the stored value. Numeric strings go through parseInt or parseLong, which throw
	 * NumberFormatException on non-numeric text.
	 */
	@Override
	protected void handleDownloadResponse(Repository repository, JSONObject json, boolean saveTime) {
		String serverId = json.optString(AttachmentTableDao.Properties.serverId.columnName);
		// DatabaseUtils.sqlEscapeString quotes the id, so the selection compares the column with a
		// quoted string literal.
		String selection = String.format("%s = %s",
				AttachmentTableDao.Properties.serverId.columnName, DatabaseUtils.sqlEscapeString(serverId));
		ArrayList items = repository.query(null, selection, null, null);
		
		Logger.debug(LOG_TAG, "processDownloadResponse(): try to insert or update attach, action is " + (items != null && items.size() > 0? "UPDATE" : "INSERT"));
		
		ShareItem model;
		if (items != null && items.size() > 0)
			model = (ShareItem) items.get(0);
		else
			model = new ShareItem();
		Attachment attachment = model.getRecord();
		
		if (Utils.isValidText(serverId))
			attachment.setServerId(Long.parseLong(serverId));
		String localTaskId = json.optString(AttachmentTableDao.Properties.localTaskId.columnName);
		if (Utils.isValidText(localTaskId))
			attachment.setLocalTaskId(Long.parseLong(localTaskId));
		
		String fileName = json.optString(AttachmentTableDao.Properties.filename.columnName);
		if (Utils.isValidText(fileName)) {
			Logger.debug(LOG_TAG, "fileName: " + fileName);
			attachment.setFileName(Utils.decodeBase64(fileName));
		}

		String filePath = json.optString(AttachmentTableDao.Properties.filePath.columnName);
		if (Utils.isValidText(filePath))
			attachment.setFilePath(filePath);
		String idStr = json.optString(AttachmentTableDao.Properties.height.columnName);
		if (Utils.isValidText(idStr))
			attachment.setHeight(Integer.parseInt(idStr));
		// Only the exact text "true" marks the record deleted; any other accepted text, including
		// "1", clears the flag.
		String isDelete = json.optString(AttachmentTableDao.Properties.isDelete.columnName);
		if (Utils.isValidText(isDelete))
			attachment.setDeleted("true".equals(isDelete));

		String mimeType = json.optString(AttachmentTableDao.Properties.mimeType.columnName);
		if (Utils.isValidText(mimeType))
			attachment.setMimeType(mimeType);
		String placeHolder = json.optString(AttachmentTableDao.Properties.placeHolder.columnName);
		if (Utils.isValidText(placeHolder))
			attachment.setPlaceHolder(placeHolder);
		String serialNum = json.optString(AttachmentTableDao.Properties.serialNum.columnName);
		if (Utils.isValidText(serialNum))
			attachment.setSerialNum(Integer.parseInt(serialNum));
		String serverTaskId = json.optString(AttachmentTableDao.Properties.serverTaskId.columnName);
		if (Utils.isValidText(serverTaskId))
			attachment.setServerTaskId(Long.parseLong(serverTaskId));
		String serverTimestamp = json.optString(AttachmentTableDao.Properties.serverTimestamp.columnName);
		if (Utils.isValidText(serverTimestamp))
			attachment.setServerTimestamp(Utils.toDate(serverTimestamp));
		String size = json.optString(AttachmentTableDao.Properties.size.columnName);
		if (Utils.isValidText(size))
			attachment.setFileSize(Long.parseLong(size));
		String timeLength = json.optString(AttachmentTableDao.Properties.timeLength.columnName);
		if (Utils.isValidText(timeLength))
			attachment.setTimeLength(Integer.parseInt(timeLength));
		String width = json.optString(AttachmentTableDao.Properties.width.columnName);
		if (Utils.isValidText(width))
			attachment.setWidth(Integer.parseInt(width));

		// With saveTime set the timestamp string is stored even when isValidText rejected it, for
		// example the "" that optString returns for a missing key.
		if (saveTime)
			Utils.updateLocalSyncTime("key_server_ts_YX_Attachments", serverTimestamp);
		attachment.setSynced(true);
		
		String content = json.optString(AttachmentTableDao.Properties.content.columnName);
		if (Utils.isValidText(content))
			attachment.setContent(content);

		// insert is called for both a matched record and a newly created one.
		repository.insert(model);
	}

	/**
	 * Takes a server id from the reply only when the record has none, so an existing id is never
	 * replaced.
	 */
	@Override
	protected void handleUploadResponse(String response,
			Repository repository, BaseModel item) throws JSONException {
		ShareItem localDataItem = (ShareItem) item;
		
		JSONObject jsonReceive = new JSONObject(response);
		Long currentServerId = localDataItem.getRecord().getServerId();
		if (currentServerId == null) {
			String serverId = jsonReceive.optString(AttachmentTableDao.Properties.serverId.columnName);
			if (Utils.isValidText(serverId)) 
				localDataItem.getRecord().setServerId(Long.valueOf(serverId));
		}
		
		String filePath = jsonReceive.optString(AttachmentTableDao.Properties.filePath.columnName);
		Logger.debug(LOG_TAG, "processUploadResponse(): filePath is " + filePath);
		if (Utils.isValidText(filePath))
			localDataItem.getRecord().setFilePath(filePath);
		
		localDataItem.getRecord().setSynced(true);
		repository.update(localDataItem);

		// Runs after the update is saved, so if the reply lacks serverTimestamp, getString throws
		// JSONException and the record stays marked synced while the stored sync time is
		// unchanged.
		Utils.updateLocalSyncTime("key_server_ts_YX_Attachments", jsonReceive.getString(AttachmentTableDao.Properties.serverTimestamp.columnName));
	}

	@Override
	protected String getBroadcastAction() {
		return "YOUXU_BROADCAST_SYNC_ATTACHMENT_FINISH";
	}

	@Override
	protected String getEndpoint() {
		// SyncTask.start posts every pending item to this address.
		return AttachmentApi.URL_ATTACHMENT_ITEM;
	}
}
