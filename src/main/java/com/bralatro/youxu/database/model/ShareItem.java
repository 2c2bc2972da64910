/*
 * Pairs an Attachment record with a ShareLink, fills the link's fields from a JSON string, and
 * clones both parts when the item itself is cloned.
 */
package com.bralatro.youxu.database.model;

import android.text.TextUtils;

import com.bralatro.youxu.database.table.Attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareItem extends BaseModel implements Cloneable {
	public Attachment record = new Attachment();
	private ShareLink link = new ShareLink();

	public ShareItem() {
	}

	public Attachment getRecord() {
		return record;
	}

	public void setLink(ShareLink link) {
		this.link = link;
	}

	public void setRecord(Attachment record) {
		this.record = record;
	}

	/**
	 * 解析 JSON，将非空的 download_url、Title、Description、Url 写入 link
	 */
	public void parseJson(String json) {
		// optString gives an empty string for an absent key, so a missing or empty value leaves
		// that link field as it was; keys match case-sensitively, so "title" would not fill the
		// title. Only the JSONObject constructor throws here, so invalid JSON prints a stack trace
		// and leaves link wholly unchanged.
		try {
			JSONObject jObject = new JSONObject(json);
			String downloadUrl = jObject.optString("download_url");
			if (!TextUtils.isEmpty(downloadUrl)) {
				link.setDownloadUrl(downloadUrl);
			}
			String title = jObject.optString("Title");
			if (!TextUtils.isEmpty(title)) {
				link.setTitle(title);
			}
			String description = jObject.optString("Description");
			if (!TextUtils.isEmpty(description)) {
				link.setDescription(description);
			}
			String url = jObject.optString("Url");
			if (!TextUtils.isEmpty(url)) {
				link.setUrl(url);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public ShareLink getLink() {
		return link;
	}

	@Override
	public Object clone() {
		ShareItem o = null;
		try {
			o = (ShareItem) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		o.record = (Attachment) record.clone();
		o.link = (ShareLink) link.clone();
		return o;
	}
}
