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

        String tagName = params[0];
        Logger.debug(BaseTagManager.TAG, "CreateTagLoadAsyncTask.doInBackground(): tagName is " + tagName);
        return manager.createTag(tagName);
    }

    protected void onTagCreated(TaskItem tag) {
        // after create
        if (tag != null) {
            Reminder taskTag = manager.buildTaskTag(tag);

            ((TaskTagAdapter) manager.gridView.getAdapter()).addTag(tag, taskTag);
            manager.inputEditText.setText("");
            manager.button.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected TaskItem doInBackground(String... params) {
        return createTagInBackground(params);
    }

    @Override
    protected void onPostExecute(TaskItem tag) {
        onTagCreated(tag);
    }
}
