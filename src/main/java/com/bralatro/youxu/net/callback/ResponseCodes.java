/*
 * String constants for the response_code values in server responses; SUCCESS is compared against
 * each JSON response in BasicJsonCallback, and every other value except BAD_REQUEST has an
 * ErrorCode entry with the same code.
 */
package com.bralatro.youxu.net.callback;

public class ResponseCodes {
    /**
     * 成功
     */
    public static final String SUCCESS = "0";

    // 系统错误
    //参数验证错误
    public static final String RARAM_INVALID = "100";
    //用户未登录
    public static final String LOGIN = "200";
    //请求非法
    public static final String BAD_REQUEST = "400";
    //预期以外的请求
    public static final String METHOD_ERROR = "500";
    //系统内部错误
    public static final String SERVER_ERROR = "600";

    //用户操作错误
    //用户名或密码错误
    public static final String LOGIN_ERROR = "1000";
    //邮箱已被注册
    public static final String REG_EMAIL_USED = "1001";
    //手机已被注册
    public static final String REG_TEL_USED = "1002";
    //用户名已注册
    public static final String REG_USERNAME_USED = "1003";
    //验证码已使用
    public static final String REG_CODE_USED = "1004";
    //验证码错误
    public static final String REG_CODE_ERROR = "1005";

    //验证码已发送
    public static final String PWD_SEND_VERIFY_CODE = "1006";
    //验证码错误或已逾期
    public static final String PWD_VERIFY_CODE_WRONG = "1007";
    //该账号不存在
    public static final String PWD_USER_NO_EXIST = "1008";
    //用户名错误
    public static final String LOGIN_USERNAME_ERROR = "1009";
    //密码错误
    public static final String LOGIN_PWD_ERROR = "1010";

    public static final String WECHAT_NOT_ACTIVE = "1012";

    // 邮箱相关
    // 邮箱校验失败
    public static final String EMAIL_VALID_ERROR = "2000";
    // 您已删除相关邮箱设置,请重新设置邮箱
    public static final String EMAIL_ACCOUNT_DEL_ERROR = "2001";
    public static final String EMAIL_ACCOUNT_EXITS_ERROR="2002";

    /** 版本信息 **/
    //当前最新版本
    public static final String VERSION_NEW = "3000";

    //网络链接错误
    public static final String NETWORK_CONNECTION_ERROR = "10000";

}
