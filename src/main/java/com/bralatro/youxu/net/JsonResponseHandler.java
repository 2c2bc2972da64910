/*
 * Parses a body that StringResponseHandler has already decoded and routes it to the object or
 * array variant of onSuccess or onFailure, so subclasses implement four typed hooks.
 */
package com.bralatro.youxu.net;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 主要用于Json数据的获取
 * 
 *
 */
public abstract class JsonResponseHandler extends StringResponseHandler{
	/**
	 * Null stays null. Trimmed text starting with { or [ is parsed by JSONTokener; anything else
	 * comes back as the trimmed string. For example, " [1,2] " gives a JSONArray and "ok" gives
	 * "ok".
	 */
	private Object parseJson(String text) throws org.json.JSONException {
		if (text == null) {
			return null;
		}
		Object result = null;
		text = text.trim();
		if (text.startsWith("{") || text.startsWith("[")) {
			result = new JSONTokener(text).nextValue();
		}
		if (result == null) {
			result = text;
		}
		return result;
	}

	protected abstract void onSuccess(int statusCode, Header[] headers,
			JSONObject response);

	protected abstract void onFailure(int statusCode, Header[] headers,
			JSONObject errorResponse, Throwable e);

	protected abstract void onSuccess(int statusCode, Header[] headers,
			JSONArray response);

	protected abstract void onFailure(int statusCode, Header[] headers,
			JSONArray errorResponse, Throwable e);
	
	@Override
	protected void onSuccess(int statusCode, Header[] headers, String responseBody) {
		try{
			Object jsonResponse = parseJson(responseBody);
			if(jsonResponse instanceof JSONObject){
				onSuccess(statusCode, headers, (JSONObject)jsonResponse);
			}else if(jsonResponse instanceof JSONArray){
				onSuccess(statusCode, headers, (JSONArray)jsonResponse);
			}else{
				// A body that is neither an object nor an array, a null body included, becomes a
				// failure with a JSONException. The (JSONObject) cast selects the object overload.
				onFailure(statusCode, headers, (JSONObject)null, new JSONException("not JSON: " + responseBody));
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
			onFailure(statusCode, headers, (JSONObject)null, ex);
		}
	}
	@Override
	protected void onFailure(int statusCode, Header[] headers,
			String responseBody, Throwable e) {
		// Unlike onSuccess, this keeps the original error, and an unparsable body arrives as a
		// null JSONObject.
		try{
			Object jsonResponse = parseJson(responseBody);
			if(jsonResponse instanceof JSONObject){
				onFailure(statusCode, headers, (JSONObject)jsonResponse, e);
			}else if(jsonResponse instanceof JSONArray){
				onFailure(statusCode, headers, (JSONArray)jsonResponse, e);
			}else{
				onFailure(statusCode, headers, (JSONObject)null, e);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
			onFailure(statusCode, headers, (JSONObject)null, e);
		}
	}
	
}
