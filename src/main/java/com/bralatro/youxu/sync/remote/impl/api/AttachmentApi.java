/*
 * Attachment endpoint path and its full item URL, built on ApiConfig.API_URL.
 */
package com.bralatro.youxu.sync.remote.impl.api;

public interface AttachmentApi {
    String PATH_ATTACHMENT = "attachment";
    String URL_ATTACHMENT_ITEM = ApiConfig.API_URL + PATH_ATTACHMENT + "/item";
}
