package com.bralatro.youxu.database.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table YX_TaskContents.
*/
public class TaskDataContentTableDao extends AbstractDao<TaskContent, Long> {

    public static final String TABLENAME = "YX_TaskContents";

    /**
     * Properties of entity TaskContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0-6 must match the column order in createTable. Title maps to column
         * content_title, so queries should use columnName.
         */
        public final static Property TaskId = new Property(0, Long.class, "TaskId", true, "task_id");
        public final static Property ParentId = new Property(1, Long.class, "ParentId", false, "parent_id");
        public final static Property Title = new Property(2, String.class, "Title", false, "content_title");
        public final static Property Priority = new Property(3, Integer.class, "Priority", false, "priority");
        public final static Property IsAsyn = new Property(4, Boolean.class, "Done", false, "is_asyn");
        public final static Property Content = new Property(5, String.class, "Content", false, "content");
        public final static Property CreateTime = new Property(6, Date.class, "CreateTime", false, "create_time");
    }

    public TaskDataContentTableDao(DaoConfig config) {
        super(config);
    }
    
    public TaskDataContentTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // task_id is INTEGER PRIMARY KEY without AUTOINCREMENT. It aliases the row id, and SQLite
        // may reuse the id of a deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "'YX_TaskContents' (" +
                "'task_id' INTEGER PRIMARY KEY ," + // 0: TaskId
                "'parent_id' INTEGER," + // 1: ParentId
                "'content_title' TEXT," + // 2: Title
                "'priority' INTEGER," + // 3: Priority
                "'is_asyn' INTEGER," + // 4: IsAsyn
                "'content' TEXT," + // 5: Content
                "'create_time' INTEGER);"); // 6: CreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'YX_TaskContents'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TaskContent entity) {
        // Cleared so that null fields are stored as NULL instead of values left over from the
        // previous bind.
        stmt.clearBindings();
 
        Long TaskId = entity.getTaskId();
        if (TaskId != null) {
            // Any non-null key, including the default -1, is inserted as given. Only a null key
            // lets SQLite assign the row id.
            stmt.bindLong(1, TaskId);
        }
 
        Long ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindLong(2, ParentId);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        Integer Priority = entity.getPriority();
        if (Priority != null) {
            // The Integer priority is widened to long for binding.
            stmt.bindLong(4, Priority);
        }
 
        Boolean IsAsyn = entity.getSynced();
        if (IsAsyn != null) {
            // The synced flag is stored as 1 or 0 in is_asyn.
            stmt.bindLong(5, IsAsyn ? 1L: 0L);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(6, Content);
        }
 
        Date CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            // CreateTime is stored as epoch milliseconds.
            stmt.bindLong(7, CreateTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskContent readEntity(Cursor cursor, int offset) {
        // Arguments must follow column order, starting at offset. Nonzero is_asyn reads as true.
        TaskContent entity = new TaskContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // TaskId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ParentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Title
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Priority
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // IsAsyn
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Content
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)) // CreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskContent entity, int offset) {
        // Overwrites every field, including with null for NULL columns.
        entity.setTaskId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriority(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSynced(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
     }
    
    @Override
    protected Long updateKeyAfterInsert(TaskContent entity, long rowId) {
        // Writes the row id back, replacing the -1 default or an explicit key with what SQLite
        // stored.
        entity.setTaskId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskContent entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getTaskId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
