/*
 * Supplies a list of tags to a list view and shows each one selected or not from the owner's
 * keptTags map. The constructor resets keptTags from the given task-tag rows, keyed by the tag's
 * local id as a string. addTag puts a new tag first and records it as both new and kept. Row
 * clicks go to TaskTagClickListener, which moves keys among keptTags, newTags and removedTags.
 */
package com.bralatro.youxu.tag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

// 标签adapter
class TaskTagAdapter extends BaseAdapter {
	final TagEditManager owner;
	private ArrayList tags;

	public TaskTagAdapter(TagEditManager manager, ArrayList tags, ArrayList selectedTagModels) {
		owner = manager;
		this.tags = tags;
		// Clearing first means the kept set comes only from the rows passed to this adapter.
		manager.keptTags.clear();
		Logger.log(BaseTagManager.TAG, "TaskTagAdapter(): selectedTagModels is " + (selectedTagModels != null ? selectedTagModels.size() : "0"));
		if (selectedTagModels != null) {
			for (Object obj : selectedTagModels) {
				// Each element must be a TaskTag, or the cast throws.
				TaskTag model = (TaskTag) obj;
				// 用来判断用户选中之后 没修改的
				manager.keptTags.put(String.valueOf(model.getLocalTagId()), model);
			}
		}
	}

	public void addTag(TagItem tag, TaskTag selectedTag) {
		if (tags == null) {
			// Allows adding tags even when the adapter was built with a null list.
			tags = new ArrayList();
		}
		// Index 0 shows the new tag at the top of the list.
		tags.add(0, tag);
		owner.newTags.put(String.valueOf(tag.getLocalId()), selectedTag);
		owner.keptTags.put(String.valueOf(tag.getLocalId()), selectedTag);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.tags == null ? 0 : this.tags.size();
	}

	@Override
	public Object getItem(int position) {
		return this.tags == null ? null : tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when addTag inserts at the top.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The click listener is attached only to newly made views; recycled views keep it and
			// read their tag through setTag.
			convertView = owner.createTagView();
			convertView.setOnClickListener(new TaskTagClickListener(this));
		}
		TextView text = (TextView) convertView;
		TagItem tag = (TagItem) this.tags.get(position);
		convertView.setTag(tag);
		String value = tag.getName();
		// The row shows as selected exactly when its id is a key in keptTags.
		owner.setTagSelected(text, owner.keptTags.containsKey(String.valueOf(tag.getLocalId())));
		text.setText(value);
		return convertView;
	}
}
