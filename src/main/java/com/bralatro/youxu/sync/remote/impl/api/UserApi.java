/*
 * Relative paths for account endpoints (mail sending, verification, password recovery,
 * registration, login) and an absolute user-info item URL.
 */
package com.bralatro.youxu.sync.remote.impl.api;

public interface UserApi {

    String PATH_SEND_MAIL = "user/sendMail";

    String PATH_VERIFY_CODE = "user/verify_code";

    String PATH_FIND_PWD = "user/find_pwd";

    String PATH_REGISTER_USER = "user/register";

    String PATH_LOGIN = "user/login";

    String PATH_USERINFO = "userinfo";
    String URL_USERINFO_ITEM = ApiConfig.API_URL + PATH_USERINFO + "/item";
}
