/*
 * Mark endpoint path and its full item URL, built on ApiConfig.API_URL.
 */
package com.bralatro.youxu.sync.remote.impl.api;

public interface MarkApi {
    String PATH_MARK = "mark";
    String URL_MARK_ITEM = ApiConfig.API_URL + PATH_MARK + "/item";
}
