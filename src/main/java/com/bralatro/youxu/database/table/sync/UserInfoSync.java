package com.bralatro.youxu.database.table.sync;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.UserInfoEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.UserInfo;
import com.bralatro.youxu.database.table.UserInfoTableDao;
import com.bralatro.youxu.database.task.Repository;
import com.bralatro.youxu.database.task.UserInfoRepository;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.sync.remote.impl.api.UserApi;
import com.bralatro.youxu.sync.util.Utils;
import com.bralatro.youxu.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步用户信息（YX_UserInfo）
 */
public class UserInfoSync extends SyncTask {

	@Override
	protected Repository createDao(DaoManager manager) {
		return new UserInfoRepository(manager);
	}

	@Override
	protected RequestParams buildRequestBody(BaseModel item, Repository dao) {
		UserInfo user = ((UserInfoEntry) item).getUserInfo();
		RequestParams params = new RequestParams();
		params.put("action", "update");
		// String.valueOf turns a null serverId into the text "null".
		params.put(UserInfoTableDao.Properties.ServerId.columnName, String.valueOf(user.getServerId()));
		// When no user_id or token preference is stored, the fallbacks "-1" and "RandomToken" are
		// sent.
		params.put("user_id", AppUtils.getPreferenceString("user_id", "-1"));
		params.put("token", AppUtils.getPreferenceString("token", "RandomToken"));
		params.put(UserInfoTableDao.Properties.NickName.columnName, user.getNickName());
		// A null sex is passed as null rather than as the text "null".
		params.put(UserInfoTableDao.Properties.Sex.columnName, user.getSex() == null ? null : String.valueOf(user.getSex()));
		params.put(UserInfoTableDao.Properties.Province.columnName, user.getProvince());
		params.put(UserInfoTableDao.Properties.City.columnName, user.getCity());
		params.put(UserInfoTableDao.Properties.Country.columnName, user.getCountry());
		params.put(UserInfoTableDao.Properties.CharacterSignature.columnName, user.getCharacterSignature());
		return params;
	}

	@Override
	protected String buildUrl(int offset, int total) {
		// offset and total are ignored. This always requests offset 0 and count 1000, starting
		// from the last saved server timestamp.
		return UserApi.PATH_USERINFO + "?client_timestamp=" + Utils.getLocalLastSyncTime("key_server_ts_YX_UserInfo")
				+ "&offset=0&count=1000&user_id=" + AppUtils.getPreferenceString("user_id", "-1")
				+ "&token=" + AppUtils.getPreferenceString("token", "RandomToken");
	}

	@Override
	protected String getEndpoint() {
		return UserApi.URL_USERINFO_ITEM;
	}

	@Override
	public ArrayList getItems() {
		DaoManager manager = new DaoManager();
		// Selects only rows not yet synced. The database is closed before the list is returned.
		ArrayList items = new UserInfoRepository(manager).query(null,
				UserInfoTableDao.Properties.IsAsync.columnName + " = 0", null, null);
		manager.closeDatabase();
		return items;
	}

	private static String text(JSONObject json, String key) {
		// optString returns "" for a missing key. Text that Utils.isValidText rejects becomes
		// null, which clears the stored field.
		String value = json.optString(key);
		return Utils.isValidText(value) ? value : null;
	}

	@Override
	protected void handleDownloadResponse(Repository dao, JSONObject json, boolean saveTime) {
		// A missing server_id gives "", and Long.parseLong below then throws
		// NumberFormatException.
		String serverId = json.optString(UserInfoTableDao.Properties.ServerId.columnName);
		ArrayList items = dao.query(null, UserInfoTableDao.Properties.ServerId.columnName + " = ?", new String[] {serverId}, null);
		// If several rows share the server id, only the first is updated. With no match, a new
		// entry is created.
		UserInfoEntry item = items.size() > 0 ? (UserInfoEntry) items.get(0) : new UserInfoEntry();
		UserInfo user = item.getUserInfo();
		user.setServerId(Long.parseLong(serverId));
		user.setYouxuName(text(json, UserInfoTableDao.Properties.YouxuName.columnName));
		user.setOpenId(text(json, UserInfoTableDao.Properties.OpenId.columnName));
		user.setNickName(text(json, UserInfoTableDao.Properties.NickName.columnName));
		String sex = text(json, UserInfoTableDao.Properties.Sex.columnName);
		// Integer.valueOf throws NumberFormatException on non-numeric text.
		user.setSex(sex == null ? null : Integer.valueOf(sex));
		user.setProvince(text(json, UserInfoTableDao.Properties.Province.columnName));
		user.setCity(text(json, UserInfoTableDao.Properties.City.columnName));
		user.setCountry(text(json, UserInfoTableDao.Properties.Country.columnName));
		user.setHeadImgurl(text(json, UserInfoTableDao.Properties.HeadImgurl.columnName));
		user.setCharacterSignature(text(json, UserInfoTableDao.Properties.CharacterSignature.columnName));
		// Marked synced so getItems does not upload the downloaded data back.
		user.setIsAsync(true);
		if (saveTime) {
			// Stores the server timestamp only when the caller passes saveTime.
			Utils.updateLocalSyncTime("key_server_ts_YX_UserInfo", json.optString("server_timestamp"));
		}
		dao.insert(item);
	}

	@Override
	protected void handleUploadResponse(String response, Repository dao, BaseModel item) throws JSONException {
		// A non-JSON body throws here before the item is marked synced. The row then stays at 0
		// and is selected again by getItems.
		JSONObject json = new JSONObject(response);
		((UserInfoEntry) item).getUserInfo().setIsAsync(true);
		dao.update(item);
		// Moves the download watermark to the timestamp of the accepted upload.
		Utils.updateLocalSyncTime("key_server_ts_YX_UserInfo", json.optString("server_timestamp"));
	}

	@Override
	protected String getBroadcastAction() {
		return "YOUXU_BROADCAST_SYNC_USERINFO_FINISH";
	}
}
