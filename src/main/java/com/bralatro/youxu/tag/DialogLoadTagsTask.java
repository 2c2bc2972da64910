/*
 * Loads every tag whose delete flag is 0 on a background thread and fills the dialog's tag group
 * with them. The background step also adds each name to the dialog's addedNames, so the input's
 * duplicate check sees existing tags. The UI-thread step sets the group's tags and then marks the
 * ones the manager reports as selected.
 */
package com.bralatro.youxu.tag;

import android.os.AsyncTask;

import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.database.task.TagRepository;

import java.util.ArrayList;

class DialogLoadTagsTask extends AsyncTask {
	final TagCreateDialog dialog;

	DialogLoadTagsTask(TagCreateDialog owner) {
		this.dialog = owner;
	}

	protected ArrayList loadTags(Void... params) {
		// A DaoManager is created for this call and closed right after the query returns.
		DaoManager db = new DaoManager(); {
			// Builds a WHERE clause comparing the isDelete column to 0, so deleted tags are left
			// out.
			String selection = String.format("%s = '%s'",
					TagTableDao.Properties.isDelete.columnName,
					Integer.valueOf(0)
			);
			ArrayList results = new TagRepository(db).query(null, selection, null, null);
			db.closeDatabase();

			if (results != null) {
				for (TagItem tag : (ArrayList<TagItem>)results) {
					// This runs off the UI thread, and addedNames is wrapped by
					// Collections.synchronizedList in the dialog, so each add is synchronized.
					dialog.addedNames.add(tag.getName());
				}
			}
			return results;
		}
	}

	protected void onTagsLoaded(ArrayList result) {
		// A null or empty result leaves the group as it was, and no selection is applied.
		if ((result != null) && (result.size() > 0)) {
			dialog.tagGroup.setTags(result);
			// The selected set is the task's original tags plus new ones minus removed ones, as
			// computed by the manager.
			dialog.tagGroup.setSelectedTags(dialog.manager.getSelectedTags());
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadTags((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onTagsLoaded((ArrayList)result);
	}
}
