package com.bralatro.youxu.database.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table YX_Attachments.
*/
public class AttachmentTableDao extends AbstractDao<Attachment, Long> {

    /**
     * Column order must agree across Properties, createTable, bindValues and both readEntity
     * methods.
     */
    public static final String TABLENAME = "YX_Attachments";

    /**
     * Properties of entity Attachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset and the bind index minus one; for example,
         * serverTimestamp has ordinal 16, is bound at 17 and is read at offset + 16.
         */
        public final static Property localId = new Property(0, Long.class, "LocalId", true, "local_id");
        public final static Property serverId = new Property(1, Long.class, "ServerId", false, "server_id");
        public final static Property serverTaskId = new Property(2, Long.class, "ServerTaskId", false, "server_task_id");
        public final static Property localTaskId = new Property(3, Long.class, "LocalTaskId", false, "local_task_id");
        public final static Property mimeType = new Property(4, String.class, "MimeType", false, "mime_type");
        /**
         * The "size" column maps to the entity's file size accessors.
         */
        public final static Property size = new Property(5, Long.class, "Size", false, "size");
        public final static Property serialNum = new Property(6, Integer.class, "SerialNum", false, "serial_num");
        public final static Property width = new Property(7, Integer.class, "Width", false, "width");
        public final static Property height = new Property(8, Integer.class, "Height", false, "height");
        public final static Property timeLength = new Property(9, Integer.class, "TimeLength", false, "time_length");
        public final static Property placeHolder = new Property(10, String.class, "PlaceHolder", false, "place_holder");
        public final static Property filename = new Property(11, String.class, "Filename", false, "filename");
        public final static Property filePath = new Property(12, String.class, "FilePath", false, "file_path");
        /**
         * is_delete and is_asyn map to the entity's isDeleted and isSynced.
         */
        public final static Property isDelete = new Property(13, Boolean.class, "IsDelete", false, "is_delete");
        public final static Property isAsyn = new Property(14, Boolean.class, "IsAsyn", false, "is_asyn");
        public final static Property content = new Property(15, String.class, "Content", false, "content");
        public final static Property serverTimestamp = new Property(16, Date.class, "ServerTimestamp", false, "server_timestamp");
    }

    public AttachmentTableDao(DaoConfig config) {
        super(config);
    }
    
    public AttachmentTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from handing out the ids of deleted rows again.
        db.execSQL("CREATE TABLE " + constraint + "'YX_Attachments' (" +
                "'local_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "'server_id' INTEGER," + // 1: serverId
                "'server_task_id' INTEGER," + // 2: serverTaskId
                "'local_task_id' INTEGER," + // 3: localTaskId
                "'mime_type' TEXT," + // 4: mimeType
                "'size' INTEGER," + // 5: size
                "'serial_num' INTEGER," + // 6: serialNum
                "'width' INTEGER," + // 7: width
                "'height' INTEGER," + // 8: height
                "'time_length' INTEGER," + // 9: timeLength
                "'place_holder' TEXT," + // 10: placeHolder
                "'filename' TEXT," + // 11: filename
                "'file_path' TEXT," + // 12: filePath
                "'is_delete' INTEGER," + // 13: isDelete
                "'is_asyn' INTEGER," + // 14: isAsyn
                "'content' TEXT," + // 15: content
                "'server_timestamp' INTEGER);"); // 16: serverTimestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'YX_Attachments'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Attachment entity) {
        // A null value is skipped, not bound, so earlier bindings have to be cleared; without
        // this, a reused statement would keep the previous row's value.
        stmt.clearBindings();
 
        // An unbound key is NULL, so SQLite assigns the local id on insert.
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Long serverTaskId = entity.getServerTaskId();
        if (serverTaskId != null) {
            stmt.bindLong(3, serverTaskId);
        }
 
        Long localTaskId = entity.getLocalTaskId();
        if (localTaskId != null) {
            stmt.bindLong(4, localTaskId);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(5, mimeType);
        }
 
        Long size = entity.getFileSize();
        if (size != null) {
            stmt.bindLong(6, size);
        }
 
        Integer serialNum = entity.getSerialNum();
        if (serialNum != null) {
            stmt.bindLong(7, serialNum);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(8, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(9, height);
        }
 
        Integer timeLength = entity.getTimeLength();
        if (timeLength != null) {
            stmt.bindLong(10, timeLength);
        }
 
        String placeHolder = entity.getPlaceHolder();
        if (placeHolder != null) {
            stmt.bindString(11, placeHolder);
        }
 
        String filename = entity.getFileName();
        if (filename != null) {
            stmt.bindString(12, filename);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(13, filePath);
        }
 
        // The two flags are always bound as 1 or 0 and never stored as NULL.
        stmt.bindLong(14, entity.isDeleted() ? 1L: 0L);
 
        stmt.bindLong(15, entity.isSynced() ? 1L: 0L);
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(16, content);
        }
 
        Date serverTimestamp = entity.getServerTimestamp();
        if (serverTimestamp != null) {
            // Dates are stored as epoch milliseconds.
            stmt.bindLong(17, serverTimestamp.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Attachment readEntity(Cursor cursor, int offset) {
        // Arguments go in column order. Flags come back as nonzero meaning true, matching the 1 or
        // 0 that bindValues writes.
        Attachment entity = new Attachment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // serverTaskId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // localTaskId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mimeType
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // size
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // serialNum
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // width
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // height
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // timeLength
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // placeHolder
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // filename
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // filePath
            cursor.getShort(offset + 13) != 0, // isDelete
            cursor.getShort(offset + 14) != 0, // isAsyn
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // content
            cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)) // serverTimestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Attachment entity, int offset) {
        // Refills an existing entity in the same column order the constructor uses.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerTaskId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLocalTaskId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMimeType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileSize(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSerialNum(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setWidth(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHeight(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTimeLength(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPlaceHolder(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFileName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFilePath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDeleted(cursor.getShort(offset + 13) != 0);
        entity.setSynced(cursor.getShort(offset + 14) != 0);
        entity.setContent(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setServerTimestamp(cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Attachment entity, long rowId) {
        // Copies the new row id into the entity, so later updates hit the same row.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Attachment entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Existing entities may be refilled in place through readEntity(cursor, entity, offset).
        return true;
    }
    
}
