/*
 * Maps TaskLink objects to rows of YX_TaskTags and back, as a greenDAO AbstractDao keyed by
 * local_id. Each row holds a tag id and a task id, in both local and server form. bindValues
 * writes the columns in ordinal order, readTaskTag and readRow read them back, and the overridden
 * readEntity, getKey and readKey hooks send the base class to them. Unlike YX_Tasks, the delete
 * and sync flags are NOT NULL columns, so they are always bound and are read without a null check.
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
 * DAO for table YX_TaskTags.
*/
public class TaskTagTableDao extends AbstractDao<TaskLink, Long> {

    /**
     * The quoted literals in createTable and dropTable repeat this name, so a rename must change
     * them too.
     */
    public static final String TABLENAME = "YX_TaskTags";

    /**
     * Properties of entity TaskLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor column offset+n and bound at parameter n+1. The delete and
         * sync flags below use primitive boolean, to match their NOT NULL columns.
         */
        public final static Property localId = new Property(0, Long.class, "GUID", true, "local_id");
        public final static Property serverId = new Property(1, Integer.class, "ServerId", false, "server_id");
        public final static Property serverTagId = new Property(2, Integer.class, "ServerTagId", false, "server_tag_id");
        public final static Property serverTaskId = new Property(3, Integer.class, "ServerTaskId", false, "server_task_id");
        public final static Property localTagId = new Property(4, Long.class, "LabelGUID", false, "local_tag_id");
        public final static Property localTaskId = new Property(5, Long.class, "DataGUID", false, "local_task_id");
        public final static Property isDelete = new Property(6, boolean.class, "IsDelete", false, "is_delete");
        public final static Property isAsyn = new Property(7, boolean.class, "IsAsyn", false, "is_asyn");
        public final static Property serverTimestamp = new Property(8, Date.class, "ServerTimestamp", false, "server_timestamp");
    }

    public TaskTagTableDao(DaoConfig config) {
        super(config);
    }
    
    public TaskTagTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added to both the table and the index statements, so a repeated call
        // with true does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // is_delete and is_asyn are NOT NULL, so an insert that left them unbound would fail. This
        // is why bindValues binds them every time.
        db.execSQL("CREATE TABLE " + constraint + "'YX_TaskTags' (" +
                "'local_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "'server_id' INTEGER," + // 1: serverId
                "'server_tag_id' INTEGER," + // 2: serverTagId
                "'server_task_id' INTEGER," + // 3: serverTaskId
                "'local_tag_id' INTEGER," + // 4: localTagId
                "'local_task_id' INTEGER," + // 5: localTaskId
                "'is_delete' INTEGER NOT NULL ," + // 6: isDelete
                "'is_asyn' INTEGER NOT NULL ," + // 7: isAsyn
                "'server_timestamp' INTEGER);"); // 8: serverTimestamp
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_YX_TaskTags_local_id" +
                " ON YX_TaskTags" +
                " (local_id);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'YX_TaskTags'";
        db.execSQL(sql);
    }

    /**
     * Clears the previous entity's bindings, then binds fields to parameters 1 to 9 in ordinal
     * order. Null ids and a null timestamp stay NULL, and a null localId on insert lets SQLite
     * assign the key.
     */
    protected void bindValues(SQLiteStatement stmt, TaskLink entity) {
        stmt.clearBindings();
 
        Long localId = entity.getId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Long serverTagId = entity.getServerTagId();
        if (serverTagId != null) {
            stmt.bindLong(3, serverTagId);
        }
 
        Long serverTaskId = entity.getServerTaskId();
        if (serverTaskId != null) {
            stmt.bindLong(4, serverTaskId);
        }
 
        Long localTagId = entity.getLocalTagId();
        if (localTagId != null) {
            stmt.bindLong(5, localTagId);
        }
 
        Long localTaskId = entity.getLocalTaskId();
        if (localTaskId != null) {
            stmt.bindLong(6, localTaskId);
        }
 
        // Always bound, as 1 or 0, because the column rejects NULL.
        stmt.bindLong(7, entity.getDeleted() ? 1L: 0L);
 
        stmt.bindLong(8, entity.getSynced() ? 1L: 0L);
 
        Date serverTimestamp = entity.getServerTimestamp();
        if (serverTimestamp != null) {
            stmt.bindLong(9, serverTimestamp.getTime());
        }
    }

    public Long readLongKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Returns null both for a null entity and for one never inserted; getKey relies on this.
     */
    public Long getLocalId(TaskLink entity) {
        return entity != null ? entity.getId() : null;
    }


    /**
     * Builds a new TaskLink from the 9 columns at offset. The two flag columns skip the isNull
     * check because they cannot hold NULL, and any non-zero value reads as true. With offset 0,
     * server_timestamp comes from column 8.
     */
    public TaskLink readTaskTag(Cursor cursor, int offset) {
        TaskLink entity = new TaskLink(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // serverTagId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // serverTaskId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // localTagId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // localTaskId
            cursor.getShort(offset + 6) != 0, // isDelete
            cursor.getShort(offset + 7) != 0, // isAsyn
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)) // serverTimestamp
        );
        return entity;
    }

    @Override
	public TaskLink readEntity(Cursor cursor, int offset) {
		return readTaskTag(cursor, offset);
	}

    /**
     * Overwrites every field of an existing TaskLink from the row at offset, the key included,
     * using the same conversions as readTaskTag.
     */
    public void readRow(Cursor cursor, TaskLink entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerTagId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setServerTaskId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLocalTagId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLocalTaskId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDeleted(cursor.getShort(offset + 6) != 0);
        entity.setSynced(cursor.getShort(offset + 7) != 0);
        entity.setServerTimestamp(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
     }

    @Override
	public void readEntity(Cursor cursor, TaskLink entity, int offset) {
		readRow(cursor, entity, offset);
	}

    /**
     * Stores the row id SQLite assigned on insert into the entity, so it can later be updated or
     * deleted by that key, and returns the id.
     */
    protected Long updateKeyAfterInsert(TaskLink entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
	public Long getKey(TaskLink entity) {
		return getLocalId(entity);
	}

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

	/**
	 * Reads only the key column at offset, through readLongKey, so a NULL local_id comes back as
	 * null.
	 */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return readLongKey(cursor, offset);
	}

    
}
