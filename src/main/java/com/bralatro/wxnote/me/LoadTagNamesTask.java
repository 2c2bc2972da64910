/*
 * Reads every tag whose isDelete column is 0 in the background and hands the results to the tag
 * management fragment. loadTagNames appends the full TagItem objects to the fragment's tagList
 * while still off the UI thread and returns only their names. applyTagNames then stores the names
 * on the fragment and gives tagList to the adapter. A null or empty query result leaves the
 * fragment's fields and the adapter unchanged.
 */
package com.bralatro.wxnote.me;

import android.os.AsyncTask;

import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.task.TagRepository;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

// load all the tag's name to fill the tag list.
class LoadTagNamesTask extends AsyncTask<Void, Void, ArrayList<String>> {
    final WXTagManageFragment fragment;

    LoadTagNamesTask(WXTagManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArrayList<String> doInBackground(Void... params) {
        return loadTagNames(params);
    }

    protected ArrayList<String> loadTagNames(Void... params) {
        final DaoManager manager = new DaoManager();
        TagRepository repository = new TagRepository(manager);
        // The filter compares the isDelete column with the text '0', so only rows whose deleted
        // flag is 0 are returned.
        String where = String.format("%s = '%s'", TagTableDao.Properties.isDelete.columnName, 0);
        ArrayList<TagItem> taskItems = repository.query(null, where, null, null);
        // The database is closed right after the single query; the returned list is used
        // afterwards without it.
        manager.closeDatabase();

        if (taskItems != null && taskItems.size() > 0) {
            // Appends to whatever tagList already holds rather than replacing it.
            fragment.tagList.addAll(taskItems);
            // Names keep the query order, so the i-th name belongs to the i-th item just added.
            final ArrayList<String> tagNameList = new ArrayList<String>(taskItems.size());

            for (TagItem taskItem : taskItems) {
                tagNameList.add(taskItem.getName());
            }
            return tagNameList;
        }
        return null;
    }

    protected void applyTagNames(ArrayList<String> tagNameList) {
        if (tagNameList != null && tagNameList.size() > 0) {
            fragment.tagNameList = tagNameList;
            // The adapter receives the TagItem list, not the name list.
            fragment.tagAdapter.setTags(fragment.tagList);
            Logger.log(WXTagManageFragment.TAG, "onPostExecute(): in, mTagNameList size is "
                    + (fragment.tagNameList != null ? fragment.tagNameList.size() : "NULL"));
        }
    }

    @Override
    protected void onPostExecute(ArrayList<String> tagNames) {
        applyTagNames(tagNames);
    }
}
