package com.bralatro.youxu.database.table;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Properties of entity TaskTagTable.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class TaskTagTableDao$Properties {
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
