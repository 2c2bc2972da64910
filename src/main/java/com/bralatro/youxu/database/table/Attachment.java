package com.bralatro.youxu.database.table;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class Attachment implements Cloneable{
    private Long localId;
    private Long serverId;
    private Long taskId;
    private Long tagId;
    private String name;
    private Long fileSize;
    private Integer type;

    private Integer status;
    private Integer progress;
    private Integer syncState;
    private String path;
    private String url;
    private String mimeType;
    private boolean uploaded;
    private boolean deleted;
    private String checksum;
    private Date createTime;

    public Attachment() {
    }

    public Attachment(Long guid) {
        this.localId = guid;
    }

    public Attachment(Long guid, Long serverId, Long taskId, Long tagId, String name, Long fileSize, Integer type, Integer status, Integer progress, Integer syncState, String path, String url, String mimeType, boolean uploaded, boolean deleted, String checkSum, Date createTime) {
        this.localId = guid;
        this.serverId = serverId;
        this.taskId = taskId;
        this.tagId = tagId;
        this.name = name;
        this.fileSize = fileSize;
        this.type = type;

        this.status = status;
        this.progress = progress;
        this.syncState = syncState;
        this.path = path;
        this.url = url;
        this.mimeType = mimeType;
        this.uploaded = uploaded;
        this.deleted = deleted;
        this.checksum = checkSum;
        this.createTime = createTime;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public long getTaskId() {
        return taskId == null ? -1 : taskId;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTagId() {
        return tagId == null ? -1 : tagId;
    }

    public void setSyncState(Integer syncState) {
        this.syncState = syncState;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getName() {
        return name;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setChecksum(String checkSum) {
        this.checksum = checkSum;
    }

    public long getFileSize() {
        return fileSize == null ? -1 : fileSize;
    }

    public int getType() {
        return type == null ? -1 : type;
    }

    public int getStatus() {
        return status == null ? -1 : status;
    }

    public int getProgress() {
        return progress == null ? -1 : progress;
    }

    public int getSyncState() {
        return syncState == null ? -1 : syncState;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getChecksum() {
        return checksum;
    }

    public Date getCreateTime() {
        return createTime;
    }

    // an image's description is the Description of its content
    public String getImageDesc() {
        try {
            return checksum == null ? null : new JSONObject(checksum).optString("Description");
        } catch (JSONException e) {
            return null;
        }
    }

    public void setImageDesc(String imageDesc) {
        try {
            checksum = new JSONObject(checksum == null ? "{}" : checksum).put("Description", imageDesc).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object clone() {
        Attachment o = null;
        try {
            o = (Attachment)super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
}
