/*
 * Holds server response codes, request parameter keys and the base URLs that the API interfaces
 * build their endpoint constants from.
 */
package com.bralatro.youxu.sync.remote.impl.api;

import com.bralatro.wxnote.BuildInfo;

public class ApiConfig {
     public static final String SHARED_KEY = "shared";

     public static final int STATUS_SUCCESS = 0;
     public static final int STATUS_FAILURE = 1;
     public static final int STATUS_NETWORK_ERROR = 2;
     public static final String ERROR_UNKNOWN = "unkown_error";

    /**
     * broadcast message for an http error
     */
    public static final String ACTION_HTTP_ERROR = "broadcast_message_http_error";

    /**
     * These server codes are strings and must be compared with equals; the STATUS_ values above
     * are ints.
     */
    public static final String
            CODE_MINUS_ONE = "-1",
            KEY_RANDOM_TOKEN = "RandomToken",
            CODE_SUCCESS = "1000",
            CODE_ZERO = "0",
            PAGE_SIZE = "20",
            CODE_ACCOUNT_EXISTS = "1001",
            VALUE_TRUE = "1",
            KEY_RESPONSE_CODE = "response_code",
            KEY_EMAIL = "email",
            KEY_PASSWORD = "password",
            KEY_REGISTER_CODE = "register_code",
            KEY_VERIFY_CODE = "verify_code",
            KEY_VERSION_CODE = "version_code",
            KEY_DOWNLOAD_URL = "download_url",
            KEY_MSG = "msg",
            KEY_CLIENT_TYPE = "client_type",
            KEY_CONTENT = "content",
            KEY_CREATE_TIME = "create_time";

 /**
  * Can be overridden with the youxu.base_url system property. The field is not final, so each
  * endpoint constant reads it once, when its interface is initialized.
  */
 public static String BASE_URL = System.getProperty("youxu.base_url", "http://api.example:8080/");
 public static String API_URL = BASE_URL + "yxapi_wx_release/";
 public static String API_ROOT = BASE_URL + "yxapi_wx_release";
 static {
 	if (BuildInfo.isDeveloperVersion()) {
		BASE_URL = "http://203.0.113.10:8090/";
		API_URL = BASE_URL + "yxapi_wx_dev/";
		API_ROOT = BASE_URL + "yxapi_wx_dev";
	}
 }
}
