/*
 * Builds and runs the tag-editing dialog for one task. The constructor creates the manager, which
 * reads the task's current tags, then inflates the content view and starts a background load of
 * all tags. The confirm and cancel listeners decide whether the manager saves. Clicking a tag
 * toggles both the group's check mark and the manager's selection. While typing, the add button
 * appears only for a non-empty name not already in use, and either that button or the Done key
 * starts a background creation. The fields are package-visible so the tasks and listeners in this
 * package can use them.
 */
package com.bralatro.youxu.tag;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.youxu.R;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.ui.DialogBuilder;
import com.bralatro.youxu.ui.tag.TagGroup;
import com.bralatro.youxu.ui.tag.TagSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TagCreateDialog implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, TagSelectListener {
	static final String logTag = TagCreateDialog.class.getSimpleName();
	EditText input;
	Button addButton;
	TagGroup tagGroup;
	/**
	 * Names of every loaded or created tag; it is synchronized because the load task adds to it
	 * off the UI thread.
	 */
	List addedNames;
	private DialogBuilder builder;
	/**
	 * Assigned before buildView runs, since the load task started there reads it when it finishes.
	 */
	DialogTaskTagManager manager = null;

	public TagCreateDialog(final Activity activity, TaskEntry task, final TagDialogCallback callback) {
		addedNames = Collections.synchronizedList(new ArrayList());

		manager = new DialogTaskTagManager(task);
		builder = new DialogBuilder(activity);
		builder.setTitle(R.string.edit_tag_header);
		builder.setCustomView(buildView(activity));
		builder.setNegativeButton(R.string.cancel, new TagCancelListener(this, callback)).
				setPositiveButton(R.string.done, new TagConfirmListener(this, activity, callback));
	}

	private View buildView(final Activity activity) {
		// Inflated without a parent view; the builder places it as the dialog's custom view.
		View contentView = activity.getLayoutInflater().inflate(R.layout.edit_tag_fragment, null);

		tagGroup = (TagGroup) contentView.findViewById(R.id.tag_group);
		tagGroup.setTagSelectListener(this);

		addButton = (Button)contentView.findViewById(R.id.editAddTags);
		addButton.setOnClickListener(this);

		input = ((EditText)contentView.findViewById(R.id.editTagText));
		input.addTextChangedListener(this);
		input.setOnEditorActionListener(this);

		// 调出弹窗的时候异步加载
		new DialogLoadTagsTask(this).execute(new Void[0]);
		return contentView;
	}

	public void show() {
		builder.create().show();
	}

	@Override
	public void onTagClick(TagItem tag) {
		// The manager, not the view, holds the current state, and the check mark is set to the
		// opposite of it.
		if (manager.isSelected(tag)) {
			tagGroup.setTagChecked(false, tag.getLocalId());
			manager.deselectTag(tag);
		} else {
			tagGroup.setTagChecked(true, tag.getLocalId());
			manager.selectTag(tag);
		}
	}

	@Override
	public void onTagLongClick(TagItem tag) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String value = s.toString().trim();
		// For example, "  work " trims to "work" and hides the button if "work" is already a name;
		// the match is exact, so "Work" is still allowed.
		boolean cannotAdd = TextUtils.isEmpty(value) || addedNames.contains(value);
		addButton.setVisibility(cannotAdd ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// No duplicate check here; this relies on the button being visible only after
		// onTextChanged accepted the text.
		String tagName = this.input.getEditableText().toString().trim();
		new DialogCreateTagTask(this).execute(new String[] { tagName });
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String value = this.input.getEditableText().toString().trim();
		// Returning false leaves other editor actions to default handling; only Done with a new,
		// non-empty name creates a tag.
		if (TextUtils.isEmpty(value) || addedNames.contains(value) || actionId != EditorInfo.IME_ACTION_DONE) {
			return false;
		}
		new DialogCreateTagTask(this).execute(new String[] { value });
		return true;
	}
}
