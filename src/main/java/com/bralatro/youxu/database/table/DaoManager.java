/*
 * Hands out table DAOs from one session built over the database that DatabaseManager's shared
 * instance opens. Closing and resetting go to that same shared instance. Each constructor call
 * opens the database again, so callers such as AttachmentSync.getItems pair a new DaoManager with
 * closeDatabase.
 */
package com.bralatro.youxu.database.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bralatro.youxu.database.task.DatabaseManager;
import com.bralatro.youxu.util.AppContext;

public class DaoManager {

    private DaoSession daoSession;

    public DaoManager() {
        Context ctx = AppContext.getContext();
        SQLiteDatabase db = DatabaseManager.getInstance(ctx).openDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }
    
    /**
     * Releases the shared manager first and only then deletes the database file named by
     * DatabaseManager.DATABASE_NAME; sessions already held by DaoManager instances are not touched
     * here.
     */
    public static void resetDatabase() {
    	DatabaseManager mgr = DatabaseManager.getInstance(AppContext.getContext());
    	mgr.release();
    	AppContext.getContext().deleteDatabase(DatabaseManager.DATABASE_NAME);
    }
    
    public void closeDatabase() {
    	DatabaseManager mgr = DatabaseManager.getInstance(AppContext.getContext());
        mgr.closeDatabase();
    }
    
    public UserInfoTableDao getUserInfoDao() {
        return daoSession.getUserInfoDao();
    }

    public TaskDataTableDao getTaskDataDao() {
        return daoSession.getTaskDataDao();
    }
    
    public TaskDataContentTableDao getTaskDataContentDao() {
        return daoSession.getTaskDataContentDao();
    }
    
    public TagTableDao getTagDao() {
        return daoSession.getTagDao();
    }
    
    public TaskTagTableDao getTaskTagDao() {
        return daoSession.getTaskTagDao();
    }

    public AttachmentTableDao getAttachmentDao() {
        return daoSession.getAttachmentDao();
    }

}
