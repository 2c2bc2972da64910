package com.bralatro.wxnote.fragment;

import android.os.AsyncTask;

import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.database.task.TagRepository;

import java.util.ArrayList;

/**
 * Reads the tags not marked deleted off the UI thread and gives them to the search fragment's tag
 * group.
 */
class LoadTagsTask extends AsyncTask<Void, Void, ArrayList> {

	final WXNoteSearchFragment fragment;

	LoadTagsTask(WXNoteSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		DaoManager manager = new DaoManager();
		// is_delete is stored as 0 or 1, so "= 0" keeps the live tags.
		ArrayList tags = new TagRepository(manager).query(null,
				TagTableDao.Properties.isDelete.columnName + " = 0", null, null);
		manager.closeDatabase();
		return tags;
	}

	@Override
	protected void onPostExecute(ArrayList tags) {
		fragment.tagGroup.setTags(tags);
	}
}
