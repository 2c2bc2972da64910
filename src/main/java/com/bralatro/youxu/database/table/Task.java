/*
 * Plain data object for one task: local and server ids, title, type and status codes, start, end
 * and reminder times, and sync flags. Its defaults come from the TaskType, StatusType, OriginType
 * and TimeType enums and from the clock at construction. The full constructor fills every field
 * except progress, note and dirty, and overwrites each default, even with null. clone gives a
 * shallow copy, and the derived getters turn startTime and endTime into AppUtils day and minute
 * values.
 */
package com.bralatro.youxu.database.table;

import com.bralatro.youxu.database.task.OriginType;
import com.bralatro.youxu.database.task.StatusType;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.database.task.TimeType;
import com.bralatro.youxu.util.AppUtils;

import java.util.Date;

public class Task implements Cloneable {

	/**
	 * Local row id, null until set; the one-argument constructor fills only this field and leaves
	 * every other default in place.
	 */
	private Long id;
	
	/**
	 * serverId
	 */
	private Long serverId;
	
    /** 
     * 任务标题
     */
    private String title;				


	/**
     * 任务类型
     */
    private Integer taskType = TaskType.TASK_TYPE_TASK.getValue();
        
    /**
     * 任务状态
     */
    private Integer status = StatusType.STATUS_TYPE_NEW.getValue();

	/**
	 * 地点
	 */
	private String location;
	
	/**
	 * 创建时间
	 */
	private Date createdAt = new Date(System.currentTimeMillis());
	
	/**
	 * 更新时间
	 */
	private Date updatedAt = new Date(System.currentTimeMillis());
	
	/**
	 * 是否删除
	 */
	private Boolean deleted = false;
	
	
	/**
	 * 是否已同步
	 */
	private Boolean synced = false;
	
	/**
	 * 开始时间
	 */
	private Date startTime = new Date(System.currentTimeMillis());
	
	/**
	 * 结束时间
	 */
	private Date endTime = new Date(System.currentTimeMillis() + 30 * AppUtils.MILLIS_PER_MINUTE);
	
	/**
	 * 是否全天
	 */
	private Boolean allDay = false;
	
	/**
	 * 提醒时间
	 */
	private Date remindTime = null;
	
	/**
	 * 提前提醒
	 */
	private Integer earlyAlert = 300;
	
	/**
	 * 时区
	 */
	private String timeZone;
	
	/**
	 * 时间跨度
	 */
	private Integer timeSpan = 0;
	
	/**
	 * 重复频率
	 */
	private Integer repeatFrequency = 0;
	
	/** 最后活动时间
     */
    private Date lastActiveTime = null;
	
	/**
     * 提醒是否结束
     */
    private Boolean alertEnded = false;
    
    /**
     * 任务进度
     */
    private int progress;
	
    /**
     * 附件标记: 1 图片, 2 链接
     */
    private Integer hasAttach = 0;
    
    /*
     * 任务的来源
     */
    private Integer origin = OriginType.ORIGIN_TYPE_GENERAL.getValue();
    
	/**
	 * 任务描述
	 */
	private String description;
	
	/**
	 * 时间类型
	 */
	private Integer timeType = TimeType.TIME_TYPE_UNSCHEDULED.getValue();
	
	/**
	 * 来源应用图标
	 */
	private String fromAppIcon;
	
	/**
	 * Reachable only through getNote and setNote; neither constructor takes it, so a Task built
	 * with the full constructor has a null note until setNote is called.
	 */
	private String note;
	
	/**
	 * This and icloudEventId start null and are filled only by the full constructor or their
	 * setters.
	 */
	private String googleEventId;
	
	private String icloudEventId;
	
	/**
	 * 服务器时间戳
	 */
	private Date serverTimestamp = null;
    
    
    /**
     * Primitive flag, false by default and set by no constructor; getDirty boxes it, so unlike the
     * Boolean fields it never yields null.
     */
    private boolean dirty = false;
    
    /**
     * Keeps every field default. createdAt, updatedAt and startTime take the current time, and
     * endTime is 30 × AppUtils.MILLIS_PER_MINUTE later. earlyAlert is 300, timeSpan and
     * repeatFrequency are 0, and the flags are false. Each Date default reads the clock
     * separately, so they can differ by a few milliseconds.
     */
    public Task() {
    }

    public Task(Long id) {
        this.id = id;
    }

    /**
     * Stores each argument unchecked, so a null Integer or Boolean argument replaces its non-null
     * default and later unboxing of it throws NullPointerException; progress stays 0, note null
     * and dirty false.
     */
    public Task(Long id, Long serverId, String title, Integer taskType, Integer status, String location, Date createdAt, Date updatedAt, Boolean deleted, Boolean synced, Date startTime, Date endTime, Boolean allDay, Date remindTime, Integer earlyAlert, String timeZone, Integer timeSpan, Integer repeatFrequency, Date lastActiveTime, Boolean alertEnded, Integer hasAttach, Integer origin, String description, Integer timeType, String fromAppIcon, String googleEventId, String icloudEventId, Date serverTimestamp) {
    	this.id = id;
    	this.serverId = serverId;
    	this.title = title;
        this.taskType = taskType;
        this.status = status;
        this.location = location;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.deleted = deleted;
        this.synced = synced;
        this.startTime = startTime;
        this.endTime = endTime;
        this.allDay = allDay;
        this.remindTime = remindTime;
        this.earlyAlert = earlyAlert;
        this.timeZone = timeZone;
        this.timeSpan = timeSpan;
        this.repeatFrequency = repeatFrequency;
        this.lastActiveTime = lastActiveTime;
        this.alertEnded = alertEnded;
        this.hasAttach = hasAttach;
        this.origin = origin;
        this.description = description;
        this.timeType = timeType;
        this.fromAppIcon = fromAppIcon;
        this.googleEventId = googleEventId;
        this.icloudEventId = icloudEventId;
        this.serverTimestamp = serverTimestamp;
    }
    
    
    /**
     * Primitive int that defaults to 0; no constructor sets it, only setProgress.
     */
    public int getProgress() {
    	return progress;
    }
    
    public String getNote() {
    	return note;
    }

    public Integer getHasAttach() {
        return hasAttach;
    }

    public Integer getOrigin() {
        return origin;
    }
    
    public String getDescription() {
    	return description;
    }
    
    public Integer getTimeType() {
    	return timeType;
    }
    
    public String getFromAppIcon() {
    	return fromAppIcon;
    }
    
    public String getGoogleEventId() {
    	return googleEventId;
    }
    
    public String getIcloudEventId() {
    	return icloudEventId;
    }
    
    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }
    
    public void setProgress(final int progress) {
    	this.progress = progress;
    }

    public Long getServerId() {
    	return serverId;
    }
    
    public void setServerId(final Long serverId) {
    	this.serverId = serverId;
    }
    
    public String getTitle() {
    	return title;
    }
    
    public void setTitle(final String title) {
    	this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(final Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(final Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Boolean getDeleted() {
        return deleted;
    }
    
    public void setDeleted(final Boolean deleted) {
        this.deleted = deleted;
    }
    
    
    public Boolean getSynced() {
    	return synced;
    }
    
    public void setSynced(final Boolean synced) {
    	this.synced = synced;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(final Date startTime) {
        this.startTime = startTime;
    }
    
    public Date getEndTime() {
    	return endTime;
    }
    
    public void setEndTime(final Date endTime) {
    	this.endTime = endTime;
    }
    
    /**
     * Returns the boxed value, which is null only after null was passed to setAllDay or the full
     * constructor; using it directly in a condition would then throw.
     */
    public Boolean isAllDay() {
    	return allDay;
    }
    
    public void setAllDay(final Boolean allDay) {
    	this.allDay = allDay;
    }
    
    public Date getRemindTime() {
    	return remindTime;
    }
    
    public void setRemindTime(final Date remindTime) {
    	this.remindTime = remindTime;
    }
    
    public Integer getEarlyAlert() {
    	return earlyAlert;
    }
    
    public void setEarlyAlert(final Integer earlyAlert) {
    	this.earlyAlert = earlyAlert;
    }
    
    public String getTimeZone() {
    	return timeZone;
    }
    
    public void setTimeZone(final String timeZone) {
    	this.timeZone = timeZone;
    }
    
    public Integer getTimeSpan() {
    	return timeSpan;
    }
    
    public void setTimeSpan(final Integer timeSpan) {
    	this.timeSpan = timeSpan;
    }
    
    public Integer getRepeatFrequency() {
    	return repeatFrequency;
    }
    
    public void setRepeatFrequency(final Integer repeatFrequency) {
    	this.repeatFrequency = repeatFrequency;
    }
    
	public Date getLastActiveTime() {
		return lastActiveTime;
	}

	public void setLastActiveTime(final Date lastActiveTime) {
		this.lastActiveTime = lastActiveTime;
	}
	
    public Boolean getAlertEnded() {
    	return alertEnded;
    }
    
    public void setAlertEnded(final Boolean alertEnded) {
    	this.alertEnded = alertEnded;
    }
    public void setNote(final String note) {
    	this.note = note;
    }

    public void setHasAttach(final Integer hasAttach) {
        this.hasAttach = hasAttach;
    }
    
    public void setOrigin(final Integer origin) {
        this.origin = origin;
    }
    
    public void setDescription(final String description) {
    	this.description = description;
    }
    
    public void setTimeType(final Integer timeType) {
    	this.timeType = timeType;
    }
    
    public void setFromAppIcon(final String fromAppIcon) {
    	this.fromAppIcon = fromAppIcon;
    }
    
    public void setGoogleEventId(final String googleEventId) {
    	this.googleEventId = googleEventId;
    }
    
    public void setIcloudEventId(final String icloudEventId) {
    	this.icloudEventId = icloudEventId;
    }
    
    /**
	 * 获得服务器时间戳
	 * 
	 * @return serverTimestamp
	 */
	public Date getServerTimestamp() {
		return serverTimestamp;
	}
	
	/**
	 * 设定服务器时间戳
	 * 
	 * @param serverTimestamp 服务器时间戳
	 */
	public void setServerTimestamp(final Date serverTimestamp) {
		this.serverTimestamp = serverTimestamp;
	}
    
    /**
     * Only setDirty and getDirty touch this flag inside Task.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
    
    public Boolean getDirty() {
        return dirty;
    }
    
    /**
     * Object.clone copies field values, so the copy shares the same Date instances. Changing a
     * Date in place through either object shows in both, while a setter that assigns a new Date
     * affects only one. Task implements Cloneable, so the catch is not reached and null is not
     * returned.
     */
    @Override
    public Object clone() {
        Task o = null;
        try {
            o = (Task)super.clone();
        } catch(CloneNotSupportedException e) {}
        return o;
    }
    
    /**
     * Passes startTime's epoch milliseconds to AppUtils.getJulianDay and returns that result; a
     * null startTime makes getTime throw NullPointerException.
     */
    public Integer getStartSeconds() {
    	return AppUtils.getJulianDay(this.startTime.getTime());
    }
    
    /**
     * Same conversion as getStartSeconds, applied to endTime.
     */
    public Integer getEndSeconds() {
    	return AppUtils.getJulianDay(this.endTime.getTime());
    }

    public Integer getTaskType() {
    	return this.taskType;
    }

    public void setTaskType(Integer taskType) {
    	this.taskType = taskType;
    }
    
    public Integer getStatus() {
    	return this.status;
    }

	public void setStatus(Integer status) {
		this.status = status;
	}
	
	/**
	 * Return start time of task during the day, unit is minute
	 */
	public Integer getStartDay() {
		// Hands the Date object itself, not its milliseconds, to AppUtils.getMinuteOfDay; with
		// default fields getStartDay and getEndDay come from times 30 minutes apart.
		return AppUtils.getMinuteOfDay(this.startTime);
	}
	
	/**
	 * Return end time of task during the day, unit is minute
	 */
	public Integer getEndDay() {
		return AppUtils.getMinuteOfDay(this.endTime);
	}
}
