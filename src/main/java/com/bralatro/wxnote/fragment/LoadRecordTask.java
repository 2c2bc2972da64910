package com.bralatro.wxnote.fragment;

import android.os.AsyncTask;

import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TaskDataTableDao;
import com.bralatro.youxu.database.task.TaskDataRepository;

import java.util.ArrayList;

/**
 * Loads one note by its local id off the UI thread and hands it to the details fragment.
 */
class LoadRecordTask extends AsyncTask<Long, Void, TaskEntry> {

	final WXNoteDetailsFragment fragment;

	LoadRecordTask(WXNoteDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected TaskEntry doInBackground(Long... guids) {
		DaoManager manager = new DaoManager();
		// Only guids[0] is used, passed as a bound argument; when several rows match, the first
		// one wins.
		ArrayList list = new TaskDataRepository(manager).query(null,
				TaskDataTableDao.Properties.localId.columnName + " = ?",
				new String[] { String.valueOf(guids[0]) }, null);
		manager.closeDatabase();
		return list != null && list.size() > 0 ? (TaskEntry) list.get(0) : null;
	}

	@Override
	protected void onPostExecute(TaskEntry entry) {
		// Skipped when no row matched or the fragment was detached meanwhile, so loadData never
		// runs without a view.
		if (entry != null && fragment.isAdded()) {
			fragment.taskModel = entry;
			fragment.loadData();
		}
	}
}
