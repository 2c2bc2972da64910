/*
 * Tracks which tags one task has while the dialog is open and writes the changes when asked. The
 * constructor reads the task's non-deleted link rows and the tags they point to (originTags) from
 * the database. After that, clicks only change the in-memory newTags and removedTags lists, and
 * selectTag and deselectTag take a tag out of one list when adding it to the other.
 * getSelectedTags derives the current state as originTags plus newTags minus removedTags, matching
 * tags by local id. save inserts links for new tags not already on the task, flags links of
 * removed original tags as deleted and unsynced, then requests a sync.
 */
package com.bralatro.youxu.tag;

import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.model.TagItem;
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
	/**
	 * Its id keys every query here and every new link row.
	 */
	private TaskEntry task;
	/**
	 * Link rows that exist at open; findTaskTag searches them when a tag is removed.
	 */
	private ArrayList taskTags;
	/**
	 * Tags linked to the task at open; never null after the constructor.
	 */
	private ArrayList originTags;
	private static final String logTag = DialogTaskTagManager.class.getSimpleName();

	/**
	 * Tags selected in this session, including tags made by createTag.
	 */
	private ArrayList newTags = new ArrayList();
	private ArrayList removedTags = new ArrayList();

	public DialogTaskTagManager(TaskEntry task) {
		this.task = task;
		DaoManager db = new DaoManager();
		// For task id 7 this gives "<localTaskId column> = 7 AND <isDelete column> = 0".
		String taskTagQuery = String.format("%s = %d AND %s = 0",
				TaskTagTableDao.Properties.localTaskId.columnName,
				task.task.getId(),
				TaskTagTableDao.Properties.isDelete.columnName
		);
		this.taskTags = new TaskTagRepository(db).query(null, taskTagQuery, null, null);

		// The subquery picks the tags whose local id appears among the task's non-deleted link
		// rows.
		String originTagQuery = String.format("%s in (select %s from %s where %s = %d AND %s = 0)",
				TagTableDao.Properties.localId.columnName,
				TaskTagTableDao.Properties.localTagId.columnName,
				TaskTagTableDao.TABLENAME,
				TaskTagTableDao.Properties.localTaskId.columnName,
				task.task.getId(),
				TaskTagTableDao.Properties.isDelete.columnName
		);
		this.originTags = new TagRepository(db).query(null, originTagQuery, null, null);
		// getSelectedTags copies this list, so an empty list replaces a null result.
		if (this.originTags == null) {
			this.originTags = new ArrayList();
		}
		Logger.log(logTag, "===========mOriginTagArray: " + originTags.size() + " selection: " + originTagQuery);
		db.closeDatabase();
	}

	/**
	 * Linear scan that returns the first row matching both task id and tag id, or null.
	 */
	private TaskTag findTaskTag(ArrayList taskTags, long taskId, long tagId) {
		Iterator<TaskTag> iter = taskTags.iterator();
		while (iter.hasNext()) {
			TaskTag item = iter.next();
			if (item.getLocalTaskId() == taskId && item.getLocalTagId() == tagId) {
				return item;
			}
		}
		return null;
	}

	private void markRemovedTaskTags() {
		ArrayList models = new ArrayList();
		Iterator<TagItem> iter = removedTags.iterator();
		while (iter.hasNext()) {
			TagItem tag = iter.next();
			// Only tags linked at open have a stored row to change.
			if (containsTag(originTags, tag)) {
				TaskTag taskTag = findTaskTag(taskTags, this.task.task.getId().longValue(), tag.getLocalId());
				if (taskTag != null) {
					// The existing row is updated, not deleted: it is marked deleted and unsynced.
					taskTag.setSynced(false);
					taskTag.setDeleted(true);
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
		Iterator<TagItem> iter = newTags.iterator();
		while (iter.hasNext()) {
			TagItem tag = iter.next();
			// Tags already linked at open are skipped, so selecting one again does not create a
			// second link.
			if (!containsTag(originTags, tag)) {
				TaskTag taskTag = new TaskTag();
				taskTag.setLocalTaskId(task.task.getId());
				taskTag.setLocalTagId(tag.getLocalId());
				taskTag.setSynced(false);
				taskTag.setDeleted(false);
				models.add(taskTag);
			}
		}

		DaoManager db = new DaoManager();
		new TaskTagRepository(db).insertAll(models);
		db.closeDatabase();
	}

	// 创建新的标签
	public TagItem createTag(String tagName) {
		// The tag row is written immediately, not on save, so cancelling leaves the tag in place
		// but adds no link to the task.
		TagItem newTag = new TagItem();
		newTag.setSynced(Boolean.valueOf(false));
		newTag.setDeleted(Boolean.valueOf(false));
		newTag.setName(tagName);
		DaoManager db = new DaoManager();
		new TagRepository(db).insert(newTag);
		db.closeDatabase();
		// This sync is requested right after the tag is stored, separately from the one save
		// requests.
		SyncController.getInstance().requestSync(new int[]{2});
		// 添加到新增
		newTags.add(newTag);
		return newTag;
	}

	// 保存所有操作, 比如删除关系
	public void save() {
		// Selections reach the database only here; until then they exist only in newTags and
		// removedTags.
		insertNewTaskTags();
		markRemovedTaskTags();
		SyncController.getInstance().requestSync(new int[]{3});
	}

	public void selectTag(TagItem tag) {
		// Dropping the tag from removedTags means selecting after deselecting cancels the removal.
		if (!containsTag(newTags, tag)) {
			newTags.add(tag);
			if (containsTag(removedTags, tag)) {
				removeById(removedTags, tag.getLocalId());
			}
		}
	}

	/**
	 * Replaces the whole set; removedTags is not touched.
	 */
	public void setNewTags(ArrayList newTags) {
		this.newTags.clear();
		this.newTags.addAll(newTags);
	}

	/**
	 * Removes only the first tag with the matching local id; the break stops the loop before the
	 * iterator moves past the changed list.
	 */
	public void removeById(ArrayList tags, long tagId) {
		Iterator<TagItem> iter = tags.iterator();
		while (iter.hasNext()) {
			TagItem tag = iter.next();
			if (tag.getLocalId() == tagId) {
				tags.remove(tag);
				break;
			}
		}
	}

	/**
	 * Matches by local id, not object identity, so separately loaded instances of the same tag
	 * match; a null list gives false.
	 */
	public boolean containsTag(ArrayList tags, TagItem tag) {
		if (tags != null) {
			Iterator<TagItem> iter = tags.iterator();
			while (iter.hasNext()) {
				if (iter.next().getLocalId() == tag.getLocalId()) {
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
		// Example: origin {A,B}, new {C}, removed {B} gives {A,C}.
		ArrayList selectedTags = new ArrayList(originTags);
		Iterator<TagItem> newTags_iter = this.newTags.iterator();
		while (newTags_iter.hasNext()) {
			TagItem nextTag = newTags_iter.next();
			if (!containsTag(selectedTags, nextTag)) {
				selectedTags.add(nextTag);
			}
		}
		Iterator<TagItem> removedTags_iter = this.removedTags.iterator();
		while (removedTags_iter.hasNext()) {
			TagItem nextTag = removedTags_iter.next();
			if (containsTag(selectedTags, nextTag)) {
				removeById(selectedTags, nextTag.getLocalId());
			}
		}
		return selectedTags;
	}

	public void deselectTag(TagItem tag) {
		// Dropping the tag from newTags means deselecting a tag picked in this session cancels
		// that pick.
		if (!containsTag(removedTags, tag)) {
			removedTags.add(tag);
			if (containsTag(newTags, tag)) {
				removeById(newTags, tag.getLocalId());
			}
		}
	}

	/**
	 * Rebuilds the full selected list on every call.
	 */
	public boolean isSelected(TagItem tag) {
		return containsTag(getSelectedTags(), tag);
	}
}
