/*
 * Maps each server-side table name to the SyncTask class that syncs it, plus an order and a
 * read-only flag; SyncImpl looks constants up by name and instantiates their classes.
 */
package com.bralatro.youxu.sync.remote.impl;

import com.bralatro.youxu.database.table.sync.AttachmentSync;
import com.bralatro.youxu.database.table.sync.TagSync;
import com.bralatro.youxu.database.table.sync.TaskJsonSync;
import com.bralatro.youxu.database.table.sync.TaskTagJsonSync;
import com.bralatro.youxu.database.table.sync.UserInfoSync;

/**
 * 每个实体表的同步参数常量
 */
public enum  SyncTable {
    YOUXU_USERINFO("YX_UserInfo", UserInfoSync.class, false),
    YOUXU_ATTACHMENT("YX_Attachments", AttachmentSync.class, false),
    YOUXU_TAG("YX_Tags", TagSync.class, false),
    YOUXU_TASK("YX_Tasks", TaskJsonSync.class, false),
    YOUXU_TASK_TAG("YX_TaskTags", TaskTagJsonSync.class, false);

    private String tableName;
    /**
     * SyncImpl casts a new instance of this class to SyncTask, so each entry must be a SyncTask
     * with an accessible no-argument constructor.
     */
    private Class tableClass;
    private int order;
    private boolean readOnly;

    SyncTable(String tableName, Class tableClass, int order, boolean readOnly) {
        this.tableName = tableName;
        this.tableClass = tableClass;
        this.order = order;
        this.readOnly = readOnly;
    }

    /**
     * Defaults order to Integer.MAX_VALUE; every constant above uses this form.
     */
    SyncTable(String tableName, Class tableClass, boolean readOnly) {
        this(tableName, tableClass, Integer.MAX_VALUE, readOnly);
    }

    /**
     * Case-insensitive linear search that returns the first match or null; for example "yx_tags"
     * yields YOUXU_TAG. A null name throws NullPointerException.
     */
    public static SyncTable findByName(String name) {
        for (SyncTable s : SyncTable.values()) {
            if (name.compareToIgnoreCase(s.getTableName()) == 0) {
                return s;
            }
        }
        return null;
    }

    public String getTableName() {
        return tableName;
    }

    public Class getTableClass() {
        return tableClass;
    }

    public int getOrder() {
        return order;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
