/*
 * Base class for one sync round. start first sends a GET to the URL from buildUrl through
 * HttpUtils with an ArraySyncHandler. It then posts each item from getItems to getEndpoint through
 * HttpPostUtils with a ContentSaveHandler. Subclasses supply the repository, URLs and request
 * body, plus hooks for download JSON and upload replies. Finish and progress broadcasts are sent
 * only when a subclass returns an action name.
 */
package com.bralatro.youxu.database.table.sync;

import android.content.Context;
import android.content.Intent;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.Repository;
import com.bralatro.youxu.net.ApiHttpClient;
import com.bralatro.youxu.net.HttpPostUtils;
import com.bralatro.youxu.net.HttpUtils;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.sync.SyncHandler;
import com.bralatro.youxu.util.AppContext;

import java.util.ArrayList;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步处理的基类
 *
 */
public abstract class SyncTask {
	protected final static String TAG = SyncTask.class.getSimpleName();

	/**
	 * Default page size read through getPageSize, which sendProgressBroadcast uses to cap the
	 * progress count.
	 */
	private final static int PAGE_SIZE = 40;

	protected SyncHandler listener = null;
	/**
	 * Set by cancel and checked before each post in sendItems, so cancelling stops later items but
	 * not posts already handed off.
	 */
	protected boolean cancelled = false;
	
	/**
	 * 通过HttpClient发送请求
	 * @param url   请求的地址
	 */
	private void sendItems(ApiHttpClient client, String url) {
		// A null list, the default from getItems, skips the database and just sends the finish
		// broadcast. Otherwise one HttpPost is reused for every item, and the finish broadcast
		// follows the loop.
		ArrayList items = getItems();
		int total = items == null ? 0 : items.size();
		if (items != null) {
			DaoManager manager = new DaoManager();
			Repository dao = createDao(manager);
			HttpPost httpPost = new HttpPost(url);
			
			for (int i = 0; i < total; i++) {
				BaseModel item = (BaseModel)items.get(i);
				if (cancelled) {
					break;
				} else {
					HttpPostUtils.postEntityAsync(client, httpPost, buildRequestBody(item, dao), new ContentSaveHandler(this, false, null, dao, item));	
				}
			}
			
			sendFinishBroadcast();
			manager.closeDatabase();
			
		} else {
			sendFinishBroadcast();
		}
	}
	
	protected abstract Repository createDao(DaoManager manager);
	protected abstract RequestParams buildRequestBody(BaseModel item, Repository dao);
	protected abstract String buildUrl(int offset, int total);
	protected abstract String getEndpoint();

	/**
	 * Returns null unless overridden, so a subclass that does not override it uploads nothing.
	 */
	protected ArrayList getItems() {
		return null;
	}

	public void start(int offset, int total, ApiHttpClient client) {
		String url = this.buildUrl(offset, total);
		this.sendRequest(client, url);
		url = this.getEndpoint();
		this.sendItems(client, url);
	}
	
	protected abstract void handleDownloadResponse(Repository dao, JSONObject json, boolean saveTime);
	
	/**
	 * 通过HttpClient发送请求
	 * @param url   请求的地址
	 */
	protected void sendRequest(ApiHttpClient client, String url) {
		HttpUtils.getAsyncWithClient(client, url, new ArraySyncHandler(this, false, null));			
	}
	
	protected abstract void handleUploadResponse(String response, Repository dao, BaseModel item) throws JSONException;

	protected void onStart() {
		
	}

	protected String getBroadcastAction() {
		return null;
	}
	
	protected String getProgressAction() {
		return null;
	}
	
	protected void sendProgressBroadcast(int current, int total) {
		String action = this.getProgressAction();
		if (action != null) {
			int pageSize = this.getPageSize();
			// With total 100 and page size 40, sum is 40, so only current 39 broadcasts, with
			// extra 40; with total 10, sum is 10 and the broadcast fires at current 9.
			int sum = total < this.getPageSize() ? total : pageSize;
			
			if (current == sum - 1) {
				Intent intent = new Intent();
				intent.putExtra(action, sum);
				intent.setAction(action);
				Context ctx = AppContext.getContext();
				ctx.sendBroadcast(intent);
			}
		}
	}

	protected void sendFinishBroadcast() {
		String action = this.getBroadcastAction();
		if (action != null) {
			Intent intent = new Intent();
			intent.setAction(action);
			Context ctx = AppContext.getContext();
			ctx.sendBroadcast(intent);
		}
	}
	
	protected int getPageSize() {
		return PAGE_SIZE;
	}

	public void cancel() {
		this.cancelled = true;
	}
}
