/*
 * Callback that receives the raw HttpResponse once a request completes.
 */
package com.bralatro.youxu.net;

import org.apache.http.HttpResponse;

/**
 * <p>
 * 对结果的处理接口
 * </p>
 * 
 * 
 */
public interface HttpResultListener {

	public void onResponse(HttpResponse resultResp);
}
