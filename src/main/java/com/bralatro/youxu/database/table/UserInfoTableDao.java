/*
 * Maps the UserInfo entity to the YX_UserInfo SQLite table for greenDAO. Each Properties entry has
 * an ordinal that is the column's position in the CREATE TABLE statement and its cursor offset in
 * readEntity, and is one less than its bind index in bindValues, so all of these must stay in
 * step. Dates are stored as epoch milliseconds and Booleans as 0 or 1; null fields become SQL NULL
 * and read back as null. After an insert, the new row id is written into the entity as its local
 * key.
 */
package com.bralatro.youxu.database.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table YX_UserInfo.
*/
public class UserInfoTableDao extends AbstractDao<UserInfo, Long> {

    /**
     * DaoConfig reads this field reflectively to build its SQL, so it must match the name used in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "YX_UserInfo";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is flagged as primary key (true); ordinal 0 means cursor offset 0 and
         * bind index 1. The property name given is GUID, while the SQL column is local_id.
         */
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
        /**
         * Date properties sit in INTEGER columns as milliseconds since the epoch, converted in
         * bindValues and readEntity.
         */
        public final static Property LastLoginTime = new Property(18, java.util.Date.class, "LastLoginTime", false, "last_login_time");
        /**
         * Boolean stored as 0 or 1 in an INTEGER column.
         */
        public final static Property IsAsync = new Property(19, Boolean.class, "IsAsync", false, "is_async");
        public final static Property CreateTime = new Property(20, java.util.Date.class, "CreateTime", false, "create_time");
        /**
         * Last ordinal, 21, binds at index 22 and is read from offset + 21, matching the 22
         * columns in createTable.
         */
        public final static Property UserLevel = new Property(21, Integer.class, "UserLevel", false, "user_level");
    }

    public UserInfoTableDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so with ifNotExists false a second
        // call fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the positions used by bindValues and readEntity; local_id
        // declared INTEGER PRIMARY KEY AUTOINCREMENT is an alias for the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "'YX_UserInfo' (" +
                "'local_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "'server_id' INTEGER," + // 1: serverId
                "'youxu_name' TEXT," + // 2: youxuName
                "'openid' TEXT," + // 3: openId
                "'nickname' TEXT," + // 4: nickName
                "'sex' INTEGER," + // 5: sex
                "'province' TEXT," + // 6: province
                "'city' TEXT," + // 7: city
                "'country' TEXT," + // 8: country
                "'headimgurl' TEXT," + // 9: headImgurl
                "'privilege' TEXT," + // 10: privilege
                "'unionid' TEXT," + // 11: unionId
                "'gesturepassword' TEXT," + // 12: gesturePassword
                "'mail_address' TEXT," + // 13: mailAddress
                "'mobile_num' TEXT," + // 14: mobileNum
                "'character_signature' TEXT," + // 15: characterSignature
                "'refresh_token' TEXT," + // 16: refreshToken
                "'status' INTEGER," + // 17: status
                "'last_login_time' INTEGER," + // 18: lastLoginTime
                "'is_async' INTEGER," + // 19: isAsync
                "'create_time' INTEGER," + // 20: createTime
                "'user_level' INTEGER);"); // 21: userLevel
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_YX_UserInfo_local_id ON YX_UserInfo (local_id);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw an SQLException;
        // SQLite removes the table's index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'YX_UserInfo'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Needed because null fields are skipped below: without clearing, a reused statement would
        // keep the previous entity's value at that index, while a cleared, unbound index is
        // written as NULL.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            // Bind indexes are 1-based, so each is the property ordinal plus one. A null localId
            // is left unbound, i.e. NULL, and SQLite then assigns the next id for the INTEGER
            // PRIMARY KEY column.
            stmt.bindLong(1, localId);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        String youxuName = entity.getYouxuName();
        if (youxuName != null) {
            stmt.bindString(3, youxuName);
        }
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(4, openId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            // Integer values are widened to long, since bindLong is the statement's only integer
            // binder.
            stmt.bindLong(6, sex);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(7, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(9, country);
        }
 
        String headImgurl = entity.getHeadImgurl();
        if (headImgurl != null) {
            stmt.bindString(10, headImgurl);
        }
 
        String privilege = entity.getPrivilege();
        if (privilege != null) {
            stmt.bindString(11, privilege);
        }
 
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(12, unionId);
        }
 
        String gesturePassword = entity.getGesturePassword();
        if (gesturePassword != null) {
            stmt.bindString(13, gesturePassword);
        }
 
        String mailAddress = entity.getMailAddress();
        if (mailAddress != null) {
            stmt.bindString(14, mailAddress);
        }
 
        String mobileNum = entity.getMobileNum();
        if (mobileNum != null) {
            stmt.bindString(15, mobileNum);
        }
 
        String characterSignature = entity.getCharacterSignature();
        if (characterSignature != null) {
            stmt.bindString(16, characterSignature);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(17, refreshToken);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(18, status);
        }
 
        Date lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            // Stored as epoch milliseconds; readEntity rebuilds it with new Date(long), so the
            // round trip keeps millisecond precision.
            stmt.bindLong(19, lastLoginTime.getTime());
        }
 
        Boolean isAsync = entity.getIsAsync();
        if (isAsync != null) {
            // true is stored as 1 and false as 0; readEntity treats any nonzero value as true.
            stmt.bindLong(20, isAsync ? 1l: 0l);
        }
 
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(21, createTime.getTime());
        }
 
        Integer userLevel = entity.getUserLevel();
        if (userLevel != null) {
            stmt.bindLong(22, userLevel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key comes from its
        // first column; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Argument order must follow the UserInfo constructor and the column ordinals; each column
        // is tested with isNull first because getLong and getInt return primitives and cannot
        // yield null.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // youxuName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // openId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // province
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // country
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // headImgurl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // privilege
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // unionId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gesturePassword
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mailAddress
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // mobileNum
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // characterSignature
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // refreshToken
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // status
            cursor.isNull(offset + 18) ? null : new Date(cursor.getLong(offset + 18)), // lastLoginTime
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isAsync
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // createTime
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21) // userLevel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refreshes an existing instance in place using the same offsets as the constructor form;
        // a NULL column overwrites the field with null rather than keeping its old value.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setYouxuName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOpenId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setProvince(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountry(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeadImgurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrivilege(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUnionId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGesturePassword(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMailAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMobileNum(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCharacterSignature(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRefreshToken(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStatus(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setLastLoginTime(cursor.isNull(offset + 18) ? null : new Date(cursor.getLong(offset + 18)));
        // Any nonzero stored value reads as true, e.g. 2 gives true.
        entity.setIsAsync(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setCreateTime(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setUserLevel(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
     }
    
    @Override
    protected Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // local_id is the rowid alias, so the rowid from the insert is the key; writing it back
        // lets later updates and deletes of this same object find its row.
        entity.setLocalId(rowId);
        // The returned key is what greenDAO uses to attach the entity in its identity scope.
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Declares UserInfo mutable: its setters, used by readEntity(cursor, entity, offset) and
        // updateKeyAfterInsert, change an existing object.
        return true;
    }
    
}
