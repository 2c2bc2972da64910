package com.bralatro.youxu.database.table;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Properties of entity Tag2.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class UserInfoTableDao$Properties {
    public final static Property LocalId = new Property(0, Long.class, "GUID", true, "local_id");
    public final static Property ServerId = new Property(1, Long.class, "ServerId", false, "server_id");
    public final static Property YouxuName = new Property(2, String.class, "YouxuName", false, "youxu_name");
    public final static Property OpenId = new Property(3, String.class, "OpenId", false, "openid");
    public final static Property NickName = new Property(4, String.class, "NickName", false, "nickname");
    public final static Property Sex = new Property(5, Integer.class, "Sex", false, "sex");
    public final static Property Province = new Property(6, String.class, "Province", false, "province");
    public final static Property City = new Property(7, String.class, "City", false, "city");
    public final static Property Country = new Property(8, String.class, "Country", false, "country");
    public final static Property HeadImgurl = new Property(9, String.class, "HeadImgurl", false, "headimgurl");
    public final static Property Privilege = new Property(10, String.class, "Privilege", false, "privilege");
    public final static Property UnionId = new Property(11, String.class, "UnionId", false, "unionid");
    public final static Property GesturePassword = new Property(12, String.class, "GesturePassword", false, "gesturepassword");
    public final static Property MailAddress = new Property(13, String.class, "MailAddress", false, "mail_address");
    public final static Property MobileNum = new Property(14, String.class, "MobileNum", false, "mobile_num");
    public final static Property CharacterSignature = new Property(15, String.class, "CharacterSignature", false, "character_signature");
    public final static Property RefreshToken = new Property(16, String.class, "RefreshToken", false, "refresh_token");
    public final static Property Status = new Property(17, Integer.class, "Status", false, "status");
    public final static Property LastLoginTime = new Property(18, Integer.class, "LastLoginTime", false, "last_login_time");
    public final static Property IsAsync = new Property(19, Boolean.class, "IsAsync", false, "is_async");
    public final static Property CreateTime = new Property(20, java.util.Date.class, "CreateTime", false, "create_time");
    public final static Property UserLevel = new Property(21, Integer.class, "UserLevel", false, "user_level");
}
