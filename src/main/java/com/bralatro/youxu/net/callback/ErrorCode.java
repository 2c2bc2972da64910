/*
 * Maps server response code strings to string resource ids for user-facing error messages;
 * fromCode looks up an entry by its code, and BasicJsonCallback uses the result to decide whether
 * to log an error or broadcast it.
 */
package com.bralatro.youxu.net.callback;

import com.bralatro.youxu.R;

public enum  ErrorCode {
    RARAM_INVALID("100", R.string.error_param_invalid),

    //用户未登录  200
    LOGIN("200", R.string.error_login),

    //预期以外的请求 500
    METHOD_ERROR("500", R.string.error_method),

    //系统内部错误 600
    SERVER_ERROR("600", R.string.error_server),

    //用户名或密码错误   1000
    LOGIN_ERROR("1000", R.string.error_username_or_password),

    //邮箱已被注册 1001
    REG_EMAIL_USED("1001", R.string.error_registe_email_used),
    //手机已被注册 1002
    REG_TEL_USED("1002", R.string.error_registe_tel_used),
    //用户名已注册 1003
    REG_USERNAME_USED("1003", R.string.error_registe_username_used),
    //验证码已使用 1004
    REG_CODE_USED("1004", R.string.error_registe_code_used),
    //验证码错误  1005
    REG_CODE_ERROR("1005", R.string.error_registe_code), 

    //验证码已发送  1006
    PWD_SEND_VERIFY_CODE("1006", R.string.error_verify_code_has_sent),
    //验证码错误或已逾期  1007
    PWD_VERIFY_CODE_WRONG("1007", R.string.error_verify_code_invalid),
    //该账号不存在
    PWD_USER_NO_EXIST("1008", R.string.errcode_user_info_invalid),

    //用户名错误
    LOGIN_USERNAME_ERROR("1009", R.string.error_username),
    //密码错误
    LOGIN_PWD_ERROR("1010", R.string.error_password),

    WECHAT_NOT_ACTIVE("1012", R.string.err_user_wechat_not_active),

    //邮箱校验失败
    EMAIL_VALID_ERROR("2000", R.string.error_email_valid),
    //您已删除相关邮箱设置,请重新设置邮箱
    EMAIL_ACCOUNT_DEL_ERROR("2001", R.string.error_email_account_no_exits),
    //您已设置相关邮箱账户
    EMAIL_ACCOUNT_EXITS_ERROR("2002", R.string.error_email_account_exits),
    /**当前最新版本**/
    VERSION_NEW("3000", R.string.version_new),

    //网络链接错误
    NETWORK_CONNECTION_ERROR("10000", R.string.error_network);


    /**
     * Numeric code as a string, compared against the response_code field of responses; each value
     * equals the same-named constant in ResponseCodes.
     */
    private String code;
    private int messageResId;

    private ErrorCode(String code, int messageResId){
           this.code = code;
        this.messageResId = messageResId;
    }

    public String getCode() {
        return code;
    }

    public int getMessageResId() {
        return messageResId;
    }

    /**
     * Scans all entries in order, comparing case-insensitively, and returns the first match or
     * null. code must not be null, since the comparison is called on it. Example: "1001" returns
     * REG_EMAIL_USED, while "0" and "400" have no entry and return null.
     */
    public static ErrorCode fromCode(String code){
        for (ErrorCode errorCode : ErrorCode.values()) {
            if(code.compareToIgnoreCase(errorCode.getCode()) == 0){
                return errorCode;
            }
        }
        return null;
    }
}
