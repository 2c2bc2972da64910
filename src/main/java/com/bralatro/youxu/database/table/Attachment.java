/*
 * Holds one attachment record as a mutable bean whose numeric fields are boxed, so any of them may
 * be null. The numeric getters other than getLocalId and getServerId unbox with a -1 fallback, so
 * callers work with primitives and need no null check. The content field is treated as the text of
 * a JSON object: getImageDesc reads its Description key and setImageDesc rewrites that key while
 * keeping the others. clone returns a shallow copy made by Object.clone.
 */
package com.bralatro.youxu.database.table;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class Attachment implements Cloneable{
    /**
     * Local and server keys are kept separately, both for the attachment and for its task, and any
     * of them may be null.
     */
    private Long localId;
    private Long serverId;
    private Long serverTaskId;
    private Long localTaskId;
    private String mimeType;
    private Long fileSize;
    private Integer serialNum;

    private Integer width;
    private Integer height;
    private Integer timeLength;
    private String placeHolder;
    private String fileName;
    private String filePath;
    /**
     * Primitive flags, so they start as false and, unlike the boxed fields, can never be null.
     */
    private boolean deleted;
    private boolean synced;
    private String content;
    private Date serverTimestamp;

    public Attachment() {
    }

    public Attachment(Long localId) {
        this.localId = localId;
    }

    public Attachment(Long localId, Long serverId, Long serverTaskId, Long localTaskId, String mimeType, Long fileSize, Integer serialNum, Integer width, Integer height, Integer timeLength, String placeHolder, String fileName, String filePath, boolean deleted, boolean synced, String content, Date serverTimestamp) {
        this.localId = localId;
        this.serverId = serverId;
        this.serverTaskId = serverTaskId;
        this.localTaskId = localTaskId;
        this.mimeType = mimeType;
        this.fileSize = fileSize;
        this.serialNum = serialNum;

        this.width = width;
        this.height = height;
        this.timeLength = timeLength;
        this.placeHolder = placeHolder;
        this.fileName = fileName;
        this.filePath = filePath;
        this.deleted = deleted;
        this.synced = synced;
        this.content = content;
        this.serverTimestamp = serverTimestamp;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setSerialNum(Integer serialNum) {
        this.serialNum = serialNum;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setServerTimestamp(Date serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    /**
     * Unboxes with -1 for a missing key, so an attachment whose serverTaskId was never set reports
     * -1 instead of throwing NullPointerException on unboxing.
     */
    public long getServerTaskId() {
        return serverTaskId == null ? -1 : serverTaskId;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setServerTaskId(Long serverTaskId) {
        this.serverTaskId = serverTaskId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getLocalTaskId() {
        return localTaskId == null ? -1 : localTaskId;
    }

    public void setTimeLength(Integer timeLength) {
        this.timeLength = timeLength;
    }

    public void setLocalTaskId(Long localTaskId) {
        this.localTaskId = localTaskId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Same -1 fallback as the task ids: a null fileSize reads as -1, which callers cannot tell
     * apart from a stored -1.
     */
    public long getFileSize() {
        return fileSize == null ? -1 : fileSize;
    }

    public int getSerialNum() {
        return serialNum == null ? -1 : serialNum;
    }

    public int getWidth() {
        return width == null ? -1 : width;
    }

    public int getHeight() {
        return height == null ? -1 : height;
    }

    public int getTimeLength() {
        return timeLength == null ? -1 : timeLength;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isSynced() {
        return synced;
    }

    public String getContent() {
        return content;
    }

    public Date getServerTimestamp() {
        return serverTimestamp;
    }

    // an image's description is the Description of its content
    public String getImageDesc() {
        // A null content gives null, and content that does not parse as a JSON object also gives
        // null through the catch. For content {"Description":"cat"} the result is cat; a parsed
        // object without that key yields optString's default instead.
        try {
            return content == null ? null : new JSONObject(content).optString("Description");
        } catch (JSONException e) {
            return null;
        }
    }

    public void setImageDesc(String imageDesc) {
        try {
            // Parses the current content, or an empty object when content is null, sets
            // Description and writes the whole object back, so other keys survive. Example:
            // content {"w":1} with "cat" becomes an object holding both w and Description. If
            // content is not valid JSON the exception is only printed and content stays as it was.
            content = new JSONObject(content == null ? "{}" : content).put("Description", imageDesc).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object clone() {
        Attachment o = null;
        try {
            // Works because the class implements Cloneable, so the empty catch is not reached;
            // fields are copied as references, so the copy shares the same serverTimestamp Date
            // object.
            o = (Attachment)super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
}
