package com.bralatro.youxu.database.table;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Properties of entity TaskDataTable.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class TaskDataTableDao$Properties {
    public final static Property localId = new Property(0, Long.class, "GUID", true, "local_id");
    public final static Property serverId = new Property(1, Integer.class, "ServerId", false, "server_id");
    public final static Property title = new Property(2, String.class, "Title", false, "title");
    public final static Property taskType = new Property(3, Integer.class, "TaskType", false, "task_type");
    public final static Property status = new Property(4, Integer.class, "Status", false, "status");
    public final static Property location = new Property(5, String.class, "Location", false, "location");
    public final static Property createTime = new Property(6, Date.class, "CreateTime", false, "create_time");
    public final static Property modifyTime = new Property(7, Date.class, "ModifyTime", false, "modify_time");
    public final static Property isDelete = new Property(8, Boolean.class, "IsDelete", false, "is_delete");
    public final static Property isAsyn = new Property(9, Boolean.class, "IsAsyn", false, "is_asyn");
    public final static Property startTime = new Property(10, Date.class, "StartTime", false, "start_time");
    public final static Property finishTime = new Property(11, Date.class, "FinishTime", false, "end_time");
    public final static Property isAllDay = new Property(12, Boolean.class, "IsAllDay", false, "is_allday");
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
