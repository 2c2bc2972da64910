/*
 * Wraps a Task with its TaskContent body and lists of share items, attachment records, links and
 * images, and answers questions about the task. Type and deletion checks compare task fields with
 * TaskType and StatusType values, the image, link and archive checks read bits of the task's
 * attach flags, and hasTags asks the task-tag repository. clone rebuilds the body and each list
 * from cloned elements.
 */
package com.bralatro.youxu.database.model;

import android.text.TextUtils;

import com.bralatro.youxu.database.task.StatusType;
import com.bralatro.youxu.database.task.TaskTagRepository;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.database.table.Attachment;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TaskContent;
import com.bralatro.youxu.database.table.Task;

import java.util.ArrayList;
import java.util.List;

public class TaskEntry extends BaseModel implements Cloneable {
	public boolean selected = false;
	public boolean dirty = false;
	public Task task = new Task();
	public boolean recordsDirty = false;
	public boolean bodyDirty = false;
	public TaskContent body = new TaskContent();
	/**
	 * Elements are cast to ShareItem when read; records holds Attachment objects, and links and
	 * images are read as ShareItem as well.
	 */
	public List shares;
	public List records;
	private List links;
	private List images;

	public TaskEntry() {
		// body 的本地 id 取自 task 的 id
		body.setTaskId(task.getId());
	}

	public String findAttachmentValue(String type) {
		if (shares != null && shares.size() > 0) {
			for (int i = 0; i < shares.size(); i++) {
				ShareItem entry = (ShareItem) shares.get(i);
				 Attachment record = entry.getRecord();
				if (type.equals(record.getMimeType())) {
					if (type.equals("text/link")) {
						return entry.getLink().getDescription();
					} else if (type.equals("image/*")) {
						return entry.getLink().getDownloadUrl();
					}
				}
			}
		}
		return null;
	}

	public List getLinks() {
		return links;
	}

	/**
	 * Copies the new task's id into body so the two stay linked; a null body would throw here.
	 */
	public void setTask(Task task) {
		this.task = task;
		body.setTaskId(this.task.getId());
	}

	public void setLinks(ArrayList links) {
		this.links = links;
	}

	public List getImages() {
		return images;
	}

	public void setImages(ArrayList images) {
		this.images = images;
	}

	public boolean isBodyEmpty() {
		return !hasBody();
	}

	@Override
	public Object clone() {
		TaskEntry o = null;
		try {
			o = (TaskEntry) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		o.task = (Task) task.clone();
		o.body = body == null ? null : new TaskContent(body.getTaskId(), body.getParentId(), body.getTitle(),
				body.getPriority(), body.getSynced(), body.getContent(), body.getCreateTime());

		o.shares = shares == null ? null : new ArrayList();
		for (int i = 0; shares != null && i < shares.size(); i++) {
			ShareItem mi = (ShareItem) shares.get(i);
			o.shares.add(mi.clone());
		}
		o.links = links == null ? null : new ArrayList();
		for (int i = 0; links != null && i < links.size(); i++) {
			ShareItem mi = (ShareItem) links.get(i);
			o.links.add(mi.clone());
		}
		o.images = images == null ? null : new ArrayList();
		for (int i = 0; images != null && i < images.size(); i++) {
			ShareItem mi = (ShareItem) images.get(i);
			o.images.add(mi.clone());
		}
		o.records = records == null ? null : new ArrayList();
		for (int i = 0; records != null && i < records.size(); i++) {
			Attachment ri = (Attachment) records.get(i);
			o.records.add(ri.clone());
		}
		return o;
	}

	public boolean isDocument() {
		return task.getTaskType() == TaskType.TASK_TYPE_DOCUMENT.getValue();
	}

	public boolean isDeleted() {
		return task.getStatus() == StatusType.STATUS_TYPE_DELETE.getValue();
	}

	public boolean hasBody() {
		return body != null && !TextUtils.isEmpty(body.getTitle());
	}

	public boolean isCalendar() {
		return task.getTaskType() == TaskType.TASK_TYPE_CALENDAR.getValue();
	}

	/**
	 * Bit 1 of hasAttach marks images, 2 links and 4 archived; for hasAttach 5, hasImages and
	 * isArchived return true and hasLinks returns false.
	 */
	public boolean hasImages() {
		return (task.getHasAttach() & 1) > 0;
	}

	public boolean hasLinks() {
		return (task.getHasAttach() & 2) > 0;
	}

	public boolean hasTags() {
		DaoManager manager = new DaoManager();
		TaskTagRepository repo = new TaskTagRepository(manager);
		return repo.countTaskTags(task.getId()) > 0;
	}

	public boolean isArchived() {
		return (task.getHasAttach() & 4) > 0;
	}
}
