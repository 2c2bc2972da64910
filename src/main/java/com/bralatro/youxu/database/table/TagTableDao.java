package com.bralatro.youxu.database.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table YX_Tags.
*/
public class TagTableDao extends AbstractDao<Tag, Long> {

    public static final String TABLENAME = "YX_Tags";

    /**
     * Properties of entity Tag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0-5 must match the column order in createTable. bindValues uses ordinal + 1 as
         * the bind index, and readEntity reads each column at offset + ordinal.
         */
        public final static Property localId = new Property(0, Long.class, "LocalId", true, "local_id");
        public final static Property serverId = new Property(1, Long.class, "ServerId", false, "server_id");
        public final static Property name = new Property(2, String.class, "Name", false, "name");
        public final static Property isAsyn = new Property(3, Boolean.class, "IsAsyn", false, "is_asyn");
        public final static Property isDelete = new Property(4, Boolean.class, "IsDelete", false, "is_delete");
        public final static Property serverTimestamp = new Property(5, Date.class, "ServerTimestamp", false, "server_timestamp");
    }

    public TagTableDao(DaoConfig config) {
        super(config);
    }
    
    public TagTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if YX_Tags already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'YX_Tags' (" +
                "'local_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "'server_id' INTEGER," + // 1: serverId
                "'name' TEXT," + // 2: name
                "'is_asyn' INTEGER," + // 3: isAsyn
                "'is_delete' INTEGER," + // 4: isDelete
                "'server_timestamp' INTEGER);"); // 5: serverTimestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'YX_Tags'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Tag entity) {
        // The statement is reused, so bindings are cleared first. A null field then stays unbound
        // and is stored as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            // Bind indexes are one-based, so column 0 (local_id) binds at 1. A null local id is
            // left unbound so SQLite assigns one on insert.
            stmt.bindLong(1, localId);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        // The is_asyn column holds the entity's getSynced value as 1 or 0.
        Boolean isAsyn = entity.getSynced();
        if (isAsyn != null) {
            stmt.bindLong(4, isAsyn ? 1L: 0L);
        }
 
        Boolean isDelete = entity.isDeleted();
        if (isDelete != null) {
            stmt.bindLong(5, isDelete ? 1L: 0L);
        }
 
        Date serverTimestamp = entity.getServerTimestamp();
        if (serverTimestamp != null) {
            // Dates are stored as epoch milliseconds, and readEntity rebuilds them with new
            // Date(long).
            stmt.bindLong(6, serverTimestamp.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when local_id is NULL in this row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Tag readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of local_id, and the other columns follow at offset + 1 to
        // offset + 5. Constructor arguments must keep this order. Any nonzero flag value reads as
        // true.
        Tag entity = new Tag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isAsyn
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isDelete
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)) // serverTimestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Tag entity, int offset) {
        // Overwrites every field, setting it to null where the column is NULL.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSynced(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setDeleted(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setServerTimestamp(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Tag entity, long rowId) {
        // local_id is INTEGER PRIMARY KEY, so it aliases the SQLite row id. The new row id is
        // written back as the local id.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Tag entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
