package com.bralatro.youxu.tag;

import com.bralatro.youxu.database.model.Reminder;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.model.TaskItem;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.database.table.TaskTagTableDao;
import com.bralatro.youxu.database.task.TagRepository;
import com.bralatro.youxu.database.task.TaskTagRepository;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 任务标签管理器，负责标签的创建，选中和删除等动作
 *
 * 实现保存时对标签的管理
 *
 */
public class DialogTaskTagManager {
	private TaskEntry task;
	private ArrayList taskTags;
	private ArrayList originTags;
	private static final String logTag = DialogTaskTagManager.class.getSimpleName();

	private ArrayList newTags = new ArrayList();
	private ArrayList removedTags = new ArrayList();

	public DialogTaskTagManager(TaskEntry task) {
		this.task = task;
		DaoManager db = new DaoManager();
		String taskTagQuery = String.format("%s = %d AND %s = 0",
				TaskTagTableDao.Properties.localTaskId.columnName,
				task.task.getId(),
				TaskTagTableDao.Properties.isDelete.columnName
		);
		this.taskTags = new TaskTagRepository(db).query2(null, taskTagQuery, null, null);

		String originTagQuery = String.format("%s in (select %s from %s where %s = %d AND %s = 0)",
				TagTableDao.Properties.localId.columnName,
				TaskTagTableDao.Properties.localTagId.columnName,
				TaskTagTableDao.TABLENAME,
				TaskTagTableDao.Properties.localTaskId.columnName,
				task.task.getId(),
				TaskTagTableDao.Properties.isDelete.columnName
		);
		this.originTags = new TagRepository(db).query2(null, originTagQuery, null, null);
		if (this.originTags == null) {
			this.originTags = new ArrayList();
		}
		Logger.log(logTag, "===========mOriginTagArray: " + originTags.size() + " selection: " + originTagQuery);
		db.closeDatabase();
	}

	private Reminder findTaskTag(ArrayList taskTags, long taskId, long tagId) {
		Iterator<Reminder> iter = taskTags.iterator();
		while (iter.hasNext()) {
			Reminder item = iter.next();
			if (item.getEndMillis() == taskId && item.getStartMillis() == tagId) {
				return item;
			}
		}
		return null;
	}

	private void markRemovedTaskTags() {
		ArrayList models = new ArrayList();
		Iterator<TaskItem> iter = removedTags.iterator();
		while (iter.hasNext()) {
			TaskItem tag = iter.next();
			if (containsTag(originTags, tag)) {
				Reminder taskTag = findTaskTag(taskTags, this.task.task.getId().longValue(), tag.getTimestamp());
				if (taskTag != null) {
					taskTag.setRepeating(false);
					taskTag.setAllDay(true);
				}
				models.add(taskTag);
			}
		}

		DaoManager db = new DaoManager();
		new TaskTagRepository(db).insertAll(models);
		db.closeDatabase();
	}

	private void insertNewTaskTags() {
		ArrayList models = new ArrayList();
		Iterator<TaskItem> iter = newTags.iterator();
		while (iter.hasNext()) {
			TaskItem tag = iter.next();
			if (!containsTag(originTags, tag)) {
				Reminder taskTag = new Reminder();
				taskTag.setEndTime(task.task.getId());
				taskTag.setStartTime(tag.getTimestamp());
				taskTag.setRepeating(false);
				taskTag.setAllDay(false);
				models.add(taskTag);
			}
		}

		DaoManager db = new DaoManager();
		new TaskTagRepository(db).insertAll(models);
		db.closeDatabase();
	}

	// 创建新的标签
	public TaskItem createTag(String tagName) {
		TaskItem newTag = new TaskItem();
		newTag.setFlag(Boolean.valueOf(false));
		newTag.setOtherFlag(Boolean.valueOf(false));
		newTag.setNote(tagName);
		DaoManager db = new DaoManager();
		new TagRepository(db).insert(newTag);
		db.closeDatabase();
		SyncController.getInstance().requestSync(new int[]{2});
		// 添加到新增
		newTags.add(newTag);
		return newTag;
	}

	// 保存所有操作, 比如删除关系
	public void save() {
		insertNewTaskTags();
		markRemovedTaskTags();
		SyncController.getInstance().requestSync(new int[]{3});
	}

	public void selectTag(TaskItem tag) {
		if (!containsTag(newTags, tag)) {
			newTags.add(tag);
			if (containsTag(removedTags, tag)) {
				removeById(removedTags, tag.getTimestamp());
			}
		}
	}

	public void setNewTags(ArrayList newTags) {
		this.newTags.clear();
		this.newTags.addAll(newTags);
	}

	public void removeById(ArrayList tags, long tagId) {
		Iterator<TaskItem> iter = tags.iterator();
		while (iter.hasNext()) {
			TaskItem tag = iter.next();
			if (tag.getTimestamp() == tagId) {
				tags.remove(tag);
				break;
			}
		}
	}

	public boolean containsTag(ArrayList tags, TaskItem tag) {
		if (tags != null) {
			Iterator<TaskItem> iter = tags.iterator();
			while (iter.hasNext()) {
				if (iter.next().getTimestamp() == tag.getTimestamp()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取已选的标签
	 */
	public ArrayList getSelectedTags() {
		ArrayList selectedTags = new ArrayList(originTags);
		Iterator<TaskItem> newTags_iter = this.newTags.iterator();
		while (newTags_iter.hasNext()) {
			TaskItem nextTag = newTags_iter.next();
			if (!containsTag(selectedTags, nextTag)) {
				selectedTags.add(nextTag);
			}
		}
		Iterator<TaskItem> removedTags_iter = this.removedTags.iterator();
		while (removedTags_iter.hasNext()) {
			TaskItem nextTag = removedTags_iter.next();
			if (containsTag(selectedTags, nextTag)) {
				removeById(selectedTags, nextTag.getTimestamp());
			}
		}
		return selectedTags;
	}

	public void deselectTag(TaskItem tag) {
		if (!containsTag(removedTags, tag)) {
			removedTags.add(tag);
			if (containsTag(newTags, tag)) {
				removeById(newTags, tag.getTimestamp());
			}
		}
	}

	public boolean isSelected(TaskItem tag) {
		return containsTag(getSelectedTags(), tag);
	}
}
