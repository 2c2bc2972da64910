/*
 * Toggles a tag row between selected and unselected, recording each change in the owner's three
 * maps keyed by the tag's local id as a string. The branch taken depends on which maps already
 * hold the key, and each branch also updates the row's selected look.
 */
package com.bralatro.youxu.tag;

import android.view.View;
import android.widget.TextView;

import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.util.Logger;

class TaskTagClickListener implements View.OnClickListener {
	final TaskTagAdapter adapter;

	TaskTagClickListener(TaskTagAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		TextView textView = (TextView) view;
		TagItem tag = (TagItem) view.getTag();
		// Same string key form the adapter uses, for example local id 12 becomes "12".
		String key = String.valueOf(tag.getLocalId());
		// 用户选中之后，没修改
		if (adapter.owner.keptTags.containsKey(key) && !adapter.owner.newTags.containsKey(key)) {
			// The tag was selected at open and not added in this session, so deselecting moves its
			// row from kept to removed.
			Logger.log(BaseTagManager.TAG, "Task.getView(): remove tag from mSelectedMap...");
			adapter.owner.setTagSelected(textView, false);
			// 用户选中又点击，表示删除已选
			TaskTag taskTag = (TaskTag) adapter.owner.keptTags.remove(key);
			// 添加到删除列表
			adapter.owner.removedTags.put(key, taskTag);
		} else if (adapter.owner.removedTags.containsKey(key)) {
			// The tag was removed earlier in this session, so clicking it again moves its stored
			// row back into kept, undoing the removal.
			Logger.log(BaseTagManager.TAG, "Task.getView(): remove tag from mRemovedMap...");
			adapter.owner.setTagSelected(textView, true);
			TaskTag taskTag = (TaskTag) adapter.owner.removedTags.remove(key);
			adapter.owner.keptTags.put(key, taskTag);
		} else {
			// Tags made by addTag sit in both newTags and keptTags, so they skip the first branch
			// and arrive here.
			Logger.log(BaseTagManager.TAG, "Task.getView(): add tag to mNewMap...");
			// 由于可能是默认选中，先判断一下
			if (adapter.owner.newTags.containsKey(key)) {
				// 添加新标签，然后去掉
				adapter.owner.setTagSelected(textView, false);
				// Unselecting a tag added in this session drops it from both maps, leaving no
				// pending change.
				adapter.owner.newTags.remove(key);
				if (adapter.owner.keptTags.containsKey(key)) {
					adapter.owner.keptTags.remove(key);
				}
			} else {
				// 没有选中发现选中
				adapter.owner.setTagSelected(textView, true);
				// A tag with no entry in any map gets a freshly built row, recorded as new.
				TaskTag taskTag = adapter.owner.buildTaskTag(tag);
				adapter.owner.newTags.put(key, taskTag);
			}
		}
	}
}
