/*
 * Maps Task objects to rows of the SQLite table YX_Tasks and back, as a greenDAO AbstractDao keyed
 * by the Long local_id column. createTable and dropTable manage the schema. bindValues writes a
 * Task into a statement in column order, and readTaskData or readRow rebuild a Task from a cursor
 * row; the base class reaches them through the overridden readEntity, getKey and readKey hooks.
 * The SQL, bindValues and both readers share one column order, fixed by the ordinals in
 * Properties, so a column added or moved must be changed in each place. Dates are stored as epoch
 * milliseconds and booleans as 0 or 1.
 */
package com.bralatro.youxu.database.table;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table YX_Tasks.
*/
public class TaskDataTableDao extends AbstractDao<Task, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a quoted literal instead of
     * reading this field, so a rename must change those strings as well.
     */
    public static final String TABLENAME = "YX_Tasks";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It is the zero-based cursor column read at
         * offset plus ordinal, and the ordinal plus one is the bind index in bindValues, so
         * localId is cursor column offset+0 and bind index 1. Only this property is marked as the
         * primary key.
         */
        public final static Property localId = new Property(0, Long.class, "GUID", true, "local_id");
        public final static Property serverId = new Property(1, Integer.class, "ServerId", false, "server_id");
        public final static Property title = new Property(2, String.class, "Title", false, "title");
        public final static Property taskType = new Property(3, Integer.class, "TaskType", false, "task_type");
        public final static Property status = new Property(4, Integer.class, "Status", false, "status");
        public final static Property location = new Property(5, String.class, "Location", false, "location");
        /**
         * Date properties hold epoch milliseconds in INTEGER columns, so a Date made at 1500 ms
         * after the epoch is stored as 1500.
         */
        public final static Property createTime = new Property(6, Date.class, "CreateTime", false, "create_time");
        public final static Property modifiedTime = new Property(7, Date.class, "ModifyTime", false, "modify_time");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 and read back as true for any non-zero
         * value, so a stored 2 also reads as true.
         */
        public final static Property deleted = new Property(8, Boolean.class, "IsDelete", false, "is_delete");
        public final static Property isAsyn = new Property(9, Boolean.class, "IsAsyn", false, "is_asyn");
        public final static Property startTime = new Property(10, Date.class, "StartTime", false, "start_time");
        public final static Property endTime = new Property(11, Date.class, "FinishTime", false, "end_time");
        public final static Property allDay = new Property(12, Boolean.class, "IsAllDay", false, "is_allday");
        public final static Property alarmTime = new Property(13, Date.class, "AlarmTime", false, "alarm_time");
        public final static Property earlyAlert = new Property(14, Integer.class, "EarlyAlert", false, "early_alert");
        public final static Property timeZone = new Property(15, String.class, "TimeZone", false, "time_zone");
        public final static Property timeSpan = new Property(16, Integer.class, "TimeSpan", false, "time_span");
        public final static Property repeatFrequency = new Property(17, Integer.class, "RepeatFrequency", false, "repeat_frequency");
        public final static Property lastActiveTime = new Property(18, Date.class, "LastActiveTime", false, "last_active_time");
        public final static Property isAlertEnd = new Property(19, Boolean.class, "IsAlertEnd", false, "is_alert_end");
        public final static Property hasAttach = new Property(20, Integer.class, "HasAttach", false, "has_attach");
        public final static Property origin = new Property(21, Integer.class, "Origin", false, "origin");
        public final static Property summary = new Property(22, String.class, "Summary", false, "summary");
        public final static Property timeType = new Property(23, Integer.class, "TimeType", false, "time_type");
        public final static Property fromAppIcon = new Property(24, String.class, "FromAppIcon", false, "from_app_icon");
        public final static Property googleEventId = new Property(25, String.class, "GoogleEventId", false, "google_event_id");
        public final static Property icloudEventId = new Property(26, String.class, "iCloudEventId", false, "icloud_event_id");
        public final static Property serverTimestamp = new Property(27, Date.class, "ServerTimestamp", false, "server_timestamp");
    }

    public TaskDataTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the one-argument form above builds it from the
     * config alone.
     */
    public TaskDataTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements get IF NOT EXISTS, so
        // calling this on a database that already has them does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. local_id is INTEGER PRIMARY KEY AUTOINCREMENT, so
        // an insert that leaves it NULL makes SQLite assign the key. No other column has a
        // constraint, so every other field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'YX_Tasks' (" +
                "'local_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "'server_id' INTEGER," + // 1: serverId
                "'title' TEXT," + // 2: title
                "'task_type' INTEGER," + // 3: taskType
                "'status' INTEGER," + // 4: status
                "'location' TEXT," + // 5: location
                "'create_time' INTEGER," + // 6: createTime
                "'modify_time' INTEGER," + // 7: modifyTime
                "'is_delete' INTEGER," + // 8: isDelete
                "'is_asyn' INTEGER," + // 9: isAsyn
                "'start_time' INTEGER," + // 10: startTime
                "'end_time' INTEGER," + // 11: endTime
                "'is_allday' INTEGER," + // 12: isAllDay
                "'alarm_time' INTEGER," + // 13: alarmTime
                "'early_alert' INTEGER," + // 14: earlyAlert
                "'time_zone' TEXT," + // 15: timeZone
                "'time_span' INTEGER," + // 16: timeSpan
                "'repeat_frequency' INTEGER," + // 17: repeatFrequency
                "'last_active_time' INTEGER," + // 18: lastActiveTime
                "'is_alert_end' INTEGER," + // 19: isAlertEnd
                "'has_attach' INTEGER," + // 20: hasAttach
                "'origin' INTEGER," + // 21: origin
                "'summary' TEXT," + // 22: summary
                "'time_type' INTEGER," + // 23: timeType
                "'from_app_icon' TEXT," + // 24: fromAppIcon
                "'google_event_id' TEXT," + // 25: googleEventId
                "'icloud_event_id' TEXT," + // 26: icloudEventId
                "'server_timestamp' INTEGER);"); // 27: serverTimestamp
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_YX_Tasks_local_id" +
                " ON YX_Tasks" +
                " (local_id);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw. SQLite
        // removes the local_id index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'YX_Tasks'";
        db.execSQL(sql);
    }

    /**
     * Binds each non-null field of the entity to its parameter, where parameter n holds the
     * property with ordinal n-1. Null fields are left unbound and so are written as NULL. On
     * insert, a null localId lets SQLite choose the key, which updateKeyAfterInsert then stores in
     * the entity.
     */
    protected void bindValues(SQLiteStatement stmt, Task entity) {
        // The base class reuses compiled statements, so the previous entity's bindings must be
        // cleared first. Without this, a null field here would quietly take the earlier entity's
        // value.
        stmt.clearBindings();
 
        Long localId = entity.getId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        Integer taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindLong(4, taskType);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(6, location);
        }
 
        // Dates go in as Date.getTime() milliseconds, and readTaskData and readRow turn them back
        // with new Date(long).
        Date createTime = entity.getCreatedAt();
        if (createTime != null) {
            stmt.bindLong(7, createTime.getTime());
        }
 
        Date modifyTime = entity.getUpdatedAt();
        if (modifyTime != null) {
            stmt.bindLong(8, modifyTime.getTime());
        }
 
        // Booleans are bound as 1 or 0. A null Boolean is left unbound and stays NULL, and the
        // readers return it as null, not false.
        Boolean isDelete = entity.getDeleted();
        if (isDelete != null) {
            stmt.bindLong(9, isDelete ? 1L: 0L);
        }
 
        Boolean isAsyn = entity.getSynced();
        if (isAsyn != null) {
            stmt.bindLong(10, isAsyn ? 1L: 0L);
        }
 
        Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(11, startTime.getTime());
        }
 
        Date finishTime = entity.getEndTime();
        if (finishTime != null) {
            stmt.bindLong(12, finishTime.getTime());
        }
 
        Boolean isAllDay = entity.isAllDay();
        if (isAllDay != null) {
            stmt.bindLong(13, isAllDay ? 1L: 0L);
        }
 
        Date alarmTime = entity.getRemindTime();
        if (alarmTime != null) {
            stmt.bindLong(14, alarmTime.getTime());
        }
 
        Integer earlyAlert = entity.getEarlyAlert();
        if (earlyAlert != null) {
            stmt.bindLong(15, earlyAlert);
        }
 
        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(16, timeZone);
        }
 
        Integer timeSpan = entity.getTimeSpan();
        if (timeSpan != null) {
            stmt.bindLong(17, timeSpan);
        }
 
        Integer repeatFrequency = entity.getRepeatFrequency();
        if (repeatFrequency != null) {
            stmt.bindLong(18, repeatFrequency);
        }
 
        Date lastActiveTime = entity.getLastActiveTime();
        if (lastActiveTime != null) {
            stmt.bindLong(19, lastActiveTime.getTime());
        }
 
        Boolean isAlertEnd = entity.getAlertEnded();
        if (isAlertEnd != null) {
            stmt.bindLong(20, isAlertEnd ? 1L: 0L);
        }
 
        Integer hasAttach = entity.getHasAttach();
        if (hasAttach != null) {
            stmt.bindLong(21, hasAttach);
        }
 
        Integer origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindLong(22, origin);
        }
 
        // The entity's description goes into the summary column, ordinal 22, so it uses bind index
        // 23 and cursor column offset+22.
        String summary = entity.getDescription();
        if (summary != null) {
            stmt.bindString(23, summary);
        }
 
        Integer timeType = entity.getTimeType();
        if (timeType != null) {
            stmt.bindLong(24, timeType);
        }
 
        String fromAppIcon = entity.getFromAppIcon();
        if (fromAppIcon != null) {
            stmt.bindString(25, fromAppIcon);
        }
 
        String googleEventId = entity.getGoogleEventId();
        if (googleEventId != null) {
            stmt.bindString(26, googleEventId);
        }
 
        String icloudEventId = entity.getIcloudEventId();
        if (icloudEventId != null) {
            stmt.bindString(27, icloudEventId);
        }
 
        // This is the last parameter, index 28, matching the 28th and final column,
        // server_timestamp.
        Date serverTimestamp = entity.getServerTimestamp();
        if (serverTimestamp != null) {
            stmt.bindLong(28, serverTimestamp.getTime());
        }
    }

    /**
     * Reads the key from the first of this entity's columns, at offset. The isNull check makes a
     * NULL local_id come back as null rather than a number.
     */
    public Long readLongKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    /**
     * Returns null both for a null entity and for one that has no id yet, so getKey does not fail
     * on a null argument.
     */
    public Long getLocalId(Task entity) {
        return entity != null ? entity.getId() : null;
    }


    /**
     * Builds a new Task from the 28 columns that start at offset and passes them to the
     * constructor by position, so the argument order must match the column order exactly. Each
     * column is checked with isNull, so NULL becomes null instead of 0 or false. With offset 3,
     * for example, the key comes from cursor column 3 and server_timestamp from column 30.
     */
    public Task readTaskData(Cursor cursor, int offset) {
        Task entity = new Task(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // taskType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // location
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // createTime
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // modifyTime
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isDelete
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isAsyn
            cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10)), // startTime
            cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11)), // finishTime
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isAllDay
            cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)), // alarmTime
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // earlyAlert
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // timeZone
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // timeSpan
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // repeatFrequency
            cursor.isNull(offset + 18) ? null : new Date(cursor.getLong(offset + 18)), // lastActiveTime
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isAlertEnd
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // hasAttach
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // origin
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // summary
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // timeType
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // fromAppIcon
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // googleEventId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // icloudEventId
            cursor.isNull(offset + 27) ? null : new Date(cursor.getLong(offset + 27)) // serverTimestamp
        );
        return entity;
    }

    /**
     * The base class calls this hook to load a row as a new Task; it passes the work to
     * readTaskData.
     */
    @Override
    public Task readEntity(Cursor cursor, int offset) {
        return readTaskData(cursor, offset);
    }

    /**
     * Overwrites every field of an existing Task from the row at offset, the key included, with
     * the same null handling and conversions as readTaskData. A field that is NULL in the row is
     * set to null, not left as it was.
     */
    public void readRow(Cursor cursor, Task entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLocation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedAt(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setUpdatedAt(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setDeleted(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setSynced(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setStartTime(cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10)));
        entity.setEndTime(cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11)));
        entity.setAllDay(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setRemindTime(cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)));
        entity.setEarlyAlert(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setTimeZone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTimeSpan(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setRepeatFrequency(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setLastActiveTime(cursor.isNull(offset + 18) ? null : new Date(cursor.getLong(offset + 18)));
        entity.setAlertEnded(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setHasAttach(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setOrigin(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setDescription(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTimeType(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setFromAppIcon(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setGoogleEventId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIcloudEventId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setServerTimestamp(cursor.isNull(offset + 27) ? null : new Date(cursor.getLong(offset + 27)));
     }

    /**
     * Receives the row id SQLite assigned on insert and stores it in the entity, so later updates
     * and deletes by key find that row. The same id is returned as the key.
     */
    protected Long updateKeyAfterInsert(Task entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returning true marks Task objects as changeable in place by the base class, which is what
     * updateKeyAfterInsert and readRow do when they write into an existing object.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * This is the refresh hook: the base class passes an existing entity, and readRow overwrites
     * it from the cursor.
     */
    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        readRow(cursor, entity, offset);
    }

    /**
     * This is the key the base class uses to update, delete or cache an entity. Null means the
     * entity has no row id yet.
     */
    @Override
    public Long getKey(Task entity) {
        return getLocalId(entity);
    }

    /**
     * Lets the base class read only the key column of a row, through readLongKey, with the same
     * offset rule as the full readers.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    }

    /**
     * Counts the rows of this table that match the where clause, filling its ? placeholders from
     * selectionArgs; a null where counts every row. db and config are inherited from AbstractDao,
     * and the name is single-quoted the same way createTable quotes it.
     */
    public long count(String where, String[] selectionArgs) {
		return DatabaseUtils.queryNumEntries(db, "'"
				+ config.tablename + "'", where, selectionArgs);
	}
    
}
