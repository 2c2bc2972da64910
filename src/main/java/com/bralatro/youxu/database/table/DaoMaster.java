/*
 * Ties the schema together: the static methods create or drop every DAO table and then the
 * triggers, and the constructor registers each DAO class so that newSession can build sessions
 * sharing one DAO config map.
 */
package com.bralatro.youxu.database.table;

import android.database.sqlite.SQLiteDatabase;

import com.bralatro.youxu.database.trigger.TriggerSchema;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper by BaseDatabaseHelper; raising it makes existing databases go
     * through onUpgrade when next opened, while createAllTables runs only for new ones.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UserInfoTableDao.createTable(db, ifNotExists);
        TaskDataTableDao.createTable(db, ifNotExists);
        TaskDataContentTableDao.createTable(db, ifNotExists);
        TagTableDao.createTable(db, ifNotExists);
        TaskTagTableDao.createTable(db, ifNotExists);
        AttachmentTableDao.createTable(db, ifNotExists);
        TriggerSchema.createAll(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserInfoTableDao.dropTable(db, ifExists);
        TaskDataTableDao.dropTable(db, ifExists);
        TaskDataContentTableDao.dropTable(db, ifExists);
        TagTableDao.dropTable(db, ifExists);
        TaskTagTableDao.dropTable(db, ifExists);
        AttachmentTableDao.dropTable(db, ifExists);
        TriggerSchema.dropAll(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserInfoTableDao.class);
        registerDaoClass(TaskDataTableDao.class);
        registerDaoClass(TaskDataContentTableDao.class);
        registerDaoClass(TagTableDao.class);
        registerDaoClass(TaskTagTableDao.class);
        registerDaoClass(AttachmentTableDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope makes a session hand back the same entity object each time the same key is
        // loaded within that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example None to get a fresh object per
        // load.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
