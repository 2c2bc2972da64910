/*
 * Creates a tag off the UI thread and then shows it in the dialog. doInBackground casts the raw
 * params to strings and passes the first one to the dialog's manager, which stores the tag and
 * adds it to its newly selected tags. onPostExecute hands the result back on the UI thread, where
 * the dialog records the name, clears the input, and adds the tag to the group already checked.
 */
package com.bralatro.youxu.tag;

import android.os.AsyncTask;
import android.view.View;

import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.util.Logger;

class DialogCreateTagTask extends AsyncTask {
	final TagCreateDialog dialog;

	DialogCreateTagTask(TagCreateDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Only params[0] is read, and callers pass a single trimmed name.
	 */
	protected TagItem createTag(String... params) {
		String tagName = params[0];
		Logger.log(TagCreateDialog.logTag, "CreateTagLoadAsyncTask.doInBackground(): tagName is " + tagName);
		// manager.createTag also puts the tag into the manager's newTags, so it is linked to the
		// task if the dialog is saved.
		return dialog.manager.createTag(tagName);
	}

	protected void onTagCreated(TagItem result) {
		// A null result leaves the dialog unchanged, including the typed text.
		if (result != null) {
			// Recording the name makes onTextChanged and onEditorAction refuse the same name
			// again.
			this.dialog.addedNames.add(result.getName());
			this.dialog.input.setText("");
			this.dialog.addButton.setVisibility(View.INVISIBLE);

			this.dialog.tagGroup.addTag(result);
			// The check mark matches the manager, which already counts the tag as selected.
			this.dialog.tagGroup.setTagChecked(true, result.getLocalId());
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return createTag((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onTagCreated((TagItem) result);
	}
}
