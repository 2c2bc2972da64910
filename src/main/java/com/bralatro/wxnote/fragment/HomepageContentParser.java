/*
 * Handles a successful homepage JSON response. It reads the "content" object, decides whether the
 * homepage header is shown, and saves each content field to string preferences under the same
 * keys. The header is visible only when type parses above zero and the preference keyed by the
 * condition still reads "0". When "content" is missing, neither the header nor the preferences are
 * touched.
 */
package com.bralatro.wxnote.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bralatro.youxu.net.callback.json.BasicJsonCallback;
import com.bralatro.youxu.util.AppUtils;

import org.json.JSONObject;

class HomepageContentParser extends BasicJsonCallback {

	final WXHomepageFragment fragment;

	@Override
	protected void onSuccess(JSONObject json) {
		JSONObject content = json.optJSONObject("content");
		if (content != null) {
			String type = content.optString("type");
			// Empty type and condition fall back to "0", so the parseInt below never sees an empty
			// string. Type must still be a decimal integer.
			type = TextUtils.isEmpty(type) ? "0" : type;
			String condition = content.optString("condition");
			condition = TextUtils.isEmpty(condition) ? "0" : condition;
			String prefConditionValue = AppUtils.getPreferenceString(
					(new StringBuilder()).append(
							"key_pref_shared_condition_").append(condition)
							.toString(), "0");
			// Example: type "2" with condition "5" shows the header only if
			// key_pref_shared_condition_5 reads "0", which is also its value when unset. Type "0"
			// always hides the header.
			fragment.headerContainer
					.setVisibility(Integer.parseInt(type) > 0
							&& prefConditionValue.equals("0") ? View.VISIBLE
							: View.GONE);

			String contentText = content.optString("content");
			String introductionUrl = content.optString("introduction_url");
			String description = content
					.optString("description");

			String shareUrl = content.optString("share_url");

			AppUtils.setPreferenceString("type", type);
			AppUtils.setPreferenceString("content", contentText);
			AppUtils
					.setPreferenceString("introduction_url", introductionUrl);
			AppUtils.setPreferenceString("description",
					description);
			AppUtils.setPreferenceString("condition", condition);
			AppUtils.setPreferenceString("share_url", shareUrl);
		}
	}

	HomepageContentParser(WXHomepageFragment fragment, boolean synchronous,
			Context context) {
		super(synchronous, context);
		this.fragment = fragment;
	}
}
