package com.bralatro.youxu.database.table;

import com.bralatro.youxu.database.task.OriginType;
import com.bralatro.youxu.database.task.StatusType;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.database.task.TimeType;
import com.bralatro.youxu.util.AppUtils;

import java.util.Date;

public class Task implements Cloneable {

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
	 * 日程内容
	 */
	private String content;
	
	/**
	 * 创建时间
	 */
	private Date createdAt = new Date(System.currentTimeMillis());
	
	/**
	 * 更新时间
	 */
	private Date updatedAt = new Date(System.currentTimeMillis());
	
	/**
	 * 是否置顶
	 */
	private Boolean deleted = false;
	
	
	/**
	 * 是否归档
	 */
	private Boolean archived = false;
	
	/**
	 * 开始时间
	 */
	private Date startTime = new Date(System.currentTimeMillis());
	
	/**
	 * 结束时间
	 */
	private Date endTime = new Date(System.currentTimeMillis() + 30 * 60000);
	
	/**
	 * 是否锁定
	 */
	private Boolean allDay = false;
	
	/**
	 * 提醒时间
	 */
	private Date remindTime = null;
	
	/**
	 * 任务时长
	 */
	private Integer duration = 300;
	
	/**
	 * 地点
	 */
	private String location;
	
	/**
	 * 优先级
	 */
	private Integer priority = 0;
	
	/**
	 * 同步失败多少次
	 */
	private Integer retryCount = 0;
	
	/** 任务完成时间
     */
    private Date finishTime = null;
	
	/**
     * 项目是否完成
     */
    private Boolean completed = false;
    
    /**
     * 任务进度
     */
    private int progress;
	
    /**
     * 同步状态
     */
    private Integer syncState = 0;
    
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
	 * 分类
	 */
	private String category;
	
	private String note;
	
	private String remark;
	
	private String notes;
	
	/**
	 * 日程目标完成日期
	 */
	private Date dueDate = null;
    
    
    private boolean dirty = false;
    
    public Task() {
    }

    public Task(Long id) {
        this.id = id;
    }

    public Task(Long id, Long serverId, String title, Integer taskType, Integer status, String content, Date createdAt, Date updatedAt, Boolean deleted, Boolean archived, Date startTime, Date endTime, Boolean allDay, Date remindTime, Integer duration, String location, Integer priority, Integer retryCount, Date finishTime, Boolean completed, Integer syncState, Integer origin, String description, Integer timeType, String category, String remark, String notes, Date dueDate) {
    	this.id = id;
    	this.serverId = serverId;
    	this.title = title;
        this.taskType = taskType;
        this.status = status;
        this.content = content;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.deleted = deleted;
        this.archived = archived;
        this.startTime = startTime;
        this.endTime = endTime;
        this.allDay = allDay;
        this.remindTime = remindTime;
        this.duration = duration;
        this.location = location;
        this.priority = priority;
        this.retryCount = retryCount;
        this.finishTime = finishTime;
        this.completed = completed;
        this.syncState = syncState;
        this.origin = origin;
        this.description = description;
        this.timeType = timeType;
        this.category = category;
        this.remark = remark;
        this.notes = notes;
        this.dueDate = dueDate;
    }
    
    
    public int getProgress() {
    	return progress;
    }
    
    public String getNote() {
    	return note;
    }

    public Integer getSyncState() {
        return syncState;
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
    
    public String getCategory() {
    	return category;
    }
    
    public String getRemark() {
    	return remark;
    }
    
    public String getNotes() {
    	return notes;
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

    public String getContent() {
        return content;
    }

    public void setContent(final String content) {
        this.content = content;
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
    
    
    public Boolean getArchived() {
    	return archived;
    }
    
    public void setArchived(final Boolean archived) {
    	this.archived = archived;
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
    
    public Integer getDuration() {
    	return duration;
    }
    
    public void setDuration(final Integer duration) {
    	this.duration = duration;
    }
    
    public String getLocation() {
    	return location;
    }
    
    public void setLocation(final String location) {
    	this.location = location;
    }
    
    public Integer getPriority() {
    	return priority;
    }
    
    public void setPriority(final Integer priority) {
    	this.priority = priority;
    }
    
    public Integer getRetryCount() {
    	return retryCount;
    }
    
    public void setRetryCount(final Integer retryCount) {
    	this.retryCount = retryCount;
    }
    
	public Date getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(final Date finishTime) {
		this.finishTime = finishTime;
	}
	
    public Boolean getCompleted() {
    	return completed;
    }
    
    public void setCompleted(final Boolean completed) {
    	this.completed = completed;
    }
    public void setNote(final String note) {
    	this.note = note;
    }

    public void setSyncState(final Integer syncState) {
        this.syncState = syncState;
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
    
    public void setCategory(final String category) {
    	this.category = category;
    }
    
    public void setRemark(final String remark) {
    	this.remark = remark;
    }
    
    public void setNotes(final String notes) {
    	this.notes = notes;
    }
    
    /**
	 * 获得dueDate(日程目标完成日期)
	 * 
	 * @return dueDate
	 */
	public Date getDueDate() {
		return dueDate;
	}
	
	/**
	 * 设定dueDate(日程目标完成日期)
	 * 
	 * @param dueDate 日程目标完成日期
	 */
	public void setDueDate(final Date dueDate) {
		this.dueDate = dueDate;
	}
    
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
    
    public Boolean getDirty() {
        return dirty;
    }
    
    @Override
    public Object clone() {
        Task o = null;
        try {
            o = (Task)super.clone();
        } catch(CloneNotSupportedException e) {}
        return o;
    }
    
    public Integer getStartSeconds() {
    	return AppUtils.getJulianDay(this.startTime.getTime());
    }
    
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
		return AppUtils.getMinuteOfDay(this.startTime);
	}
	
	/**
	 * Return end time of task during the day, unit is minute
	 */
	public Integer getEndDay() {
		return AppUtils.getMinuteOfDay(this.endTime);
	}
}
