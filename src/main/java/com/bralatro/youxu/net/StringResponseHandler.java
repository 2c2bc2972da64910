/*
 * Decodes the response bytes as UTF-8 and passes the text to the string-typed onSuccess and
 * onFailure hooks that subclasses implement.
 */
package com.bralatro.youxu.net;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 主要用于传回数据为String的时候
 * 
 *
 */
public abstract class StringResponseHandler extends AsyncResponseHandler{
	protected abstract void onSuccess(int statusCode, Header[] headers,
			String responseBody);
	protected abstract void onFailure(int statusCode, Header[] headers,
			String responseBody, Throwable error);
	
	@Override
	protected void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		try {
			// A null body stays null. If UTF-8 is unsupported, the call becomes a failure with
			// status 0 and a null body.
			String data = responseBody == null ? null : new String(responseBody,"UTF-8");
			onSuccess(statusCode, headers, data);
		} catch (UnsupportedEncodingException e) {
			onFailure(0, headers, (String) null, e);
		}
	}
	@Override
	protected void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		try {
			// The original status and error are kept; only a decoding error replaces them.
			String data = responseBody == null ? null : new String(responseBody,"UTF-8");
			onFailure(statusCode, headers, data, error);
		} catch (UnsupportedEncodingException e) {
			onFailure(0, headers, (String) null, e);
		}
	}
}
