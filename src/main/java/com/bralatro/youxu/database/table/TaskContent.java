package com.bralatro.youxu.database.table;

import java.util.Date;

public class TaskContent {

    private Long localId = -1L;
    private Long parentId;
    private String title;
    private Integer priority;
    private Boolean done;
    private String content;
    private Date createTime;

    public TaskContent() {
    }

    public TaskContent(Long guid) {
        this.localId = guid;
    }

    public TaskContent(Long guid, Long parentId, String title, Integer priority, Boolean done, String content, Date createTime) {
        this.localId = guid;
        this.parentId = parentId;
        this.title = title;
        this.priority = priority;
        this.done = done;
        this.content = content;
        this.createTime = createTime;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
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

    public Boolean getDone() {
        return done;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

}
