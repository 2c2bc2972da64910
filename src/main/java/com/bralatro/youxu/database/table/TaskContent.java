/*
 * Mutable holder for a task's content: task key, parent key, title, priority, sync flag, body text
 * and creation time.
 */
package com.bralatro.youxu.database.table;

import java.util.Date;

public class TaskContent {

    /**
     * Defaults to -1 only when the no-argument constructor is used; the other constructors and
     * setTaskId store whatever Long they get, null included.
     */
    private Long taskId = -1L;
    /**
     * The remaining fields are boxed and start null, so getters such as getPriority and getSynced
     * can return null; callers unboxing them must check first.
     */
    private Long parentId;
    private String title;
    private Integer priority;
    private Boolean synced;
    private String content;
    private Date createTime;

    public TaskContent() {
    }

    public TaskContent(Long taskId) {
        this.taskId = taskId;
    }

    /**
     * Copies every argument unchanged; e.g. passing null for taskId replaces the -1 default with
     * null.
     */
    public TaskContent(Long taskId, Long parentId, String title, Integer priority, Boolean synced, String content, Date createTime) {
        this.taskId = taskId;
        this.parentId = parentId;
        this.title = title;
        this.priority = priority;
        this.synced = synced;
        this.content = content;
        this.createTime = createTime;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPriority() {
        return priority;
    }

    public Boolean getSynced() {
        return synced;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

}
