package com.bralatro.youxu.tag;

import android.os.AsyncTask;
import android.view.View;

import com.bralatro.youxu.database.model.Reminder;
import com.bralatro.youxu.database.model.TaskItem;
import com.bralatro.youxu.util.Logger;

class CreateTagTask extends AsyncTask<String, Integer, TaskItem> {

    final TagEditManager manager;

    CreateTagTask(TagEditManager manager) {
        this.manager = manager;
    }

    protected TaskItem createTagInBackground(String... params) {

        String _tagName = params[0];
        Logger.debug(BaseTagManager.TAG, "CreateTagLoadAsyncTask.doInBackground(): tagName is " + _tagName);
        return manager.createTag(_tagName);
    }

    protected void onTagCreated(TaskItem _tag) {
        // after create
        if (_tag != null) {
            Reminder ttTag = manager.buildTaskTag(_tag);

            ((TaskTagAdapter) manager.gridView.getAdapter()).addTag(_tag, ttTag);
            manager.inputEditText.setText("");
            manager.button.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected TaskItem doInBackground(String... params) {
        return createTagInBackground(params);
    }

    @Override
    protected void onPostExecute(TaskItem _tag) {
        onTagCreated(_tag);
    }
}
