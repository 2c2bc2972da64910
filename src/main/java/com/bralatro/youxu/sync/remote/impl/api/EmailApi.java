/*
 * Email endpoints: PATH_ constants are relative paths, while URL_ constants are absolute URLs
 * prefixed with ApiConfig.API_URL.
 */
package com.bralatro.youxu.sync.remote.impl.api;

public interface EmailApi {
    String PATH_EMAILS = "emails";
    /**
     * For example, API_URL plus "emails/item"; the prefix is fixed when this interface is first
     * initialized.
     */
    String URL_EMAIL_ITEM = ApiConfig.API_URL + PATH_EMAILS + "/item";

    String PATH_ALL_CONFIG = "emails/all_config";  //更新邮箱全部配置接口路径

    String URL_EMAIL_CONFIG = ApiConfig.API_URL + PATH_EMAILS + "/config";

    String PATH_MAIL_TAG = "emails/mail_tag";  //邮件标签相关接口路径

    String URL_EMAIL_TAG = ApiConfig.API_URL + PATH_EMAILS + "/tag";

    String PATH_REGISTER = "emails/register"; //邮箱注册接口路径

    String PATH_ADDRESS = "emails/address";
    String PATH_CONTENT = "emails/content";

    String PATH_MAIL_ACCOUNTS = "emails/mail_accounts";

    String URL_EMAIL_ACCOUNT = ApiConfig.API_URL + PATH_EMAILS + "/account";

    String PATH_GET_EMAILS = "emails/get_emails";

    String PATH_DELETE_ACCOUNT = "emails/delete_account";

}
