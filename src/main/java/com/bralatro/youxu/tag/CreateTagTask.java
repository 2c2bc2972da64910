/*
 * Creates a tag and then shows it in the tag grid: the worker thread inserts it through
 * TagEditManager.createTag, and the UI thread adds it with a new task relation to the adapter and
 * resets the input.
 */
package com.bralatro.youxu.tag;

import android.os.AsyncTask;
import android.view.View;

import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.util.Logger;

class CreateTagTask extends AsyncTask<String, Integer, TagItem> {

    final TagEditManager manager;

    CreateTagTask(TagEditManager manager) {
        this.manager = manager;
    }

    /**
     * Expects the tag name as the first parameter.
     */
    protected TagItem createTagInBackground(String... params) {

        String tagName = params[0];
        Logger.debug(BaseTagManager.TAG, "CreateTagLoadAsyncTask.doInBackground(): tagName is " + tagName);
        return manager.createTag(tagName);
    }

    /**
     * A null tag means the insert failed, so the input stays as typed. The cast expects the grid
     * to hold the TaskTagAdapter installed by LoadTagsTask.
     */
    protected void onTagCreated(TagItem tag) {
        // after create
        if (tag != null) {
            TaskTag taskTag = manager.buildTaskTag(tag);

            ((TaskTagAdapter) manager.gridView.getAdapter()).addTag(tag, taskTag);
            manager.inputEditText.setText("");
            manager.button.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected TagItem doInBackground(String... params) {
        return createTagInBackground(params);
    }

    @Override
    protected void onPostExecute(TagItem tag) {
        onTagCreated(tag);
    }
}
