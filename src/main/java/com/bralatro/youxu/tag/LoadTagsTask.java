/*
 * Loads every tag not marked deleted, plus the relations between tags and the current task, off
 * the UI thread, then installs a TaskTagAdapter over them in the grid. Tag names are also recorded
 * in the manager's createdNames so that existing names can be refused while typing.
 */
package com.bralatro.youxu.tag;

import android.os.AsyncTask;
import android.util.Pair;
import android.widget.GridView;

import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.database.task.TagRepository;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

class LoadTagsTask extends AsyncTask<Void, Integer, Pair> {

    final TagEditManager manager;
    private GridView gridView;
    public LoadTagsTask(TagEditManager manager,GridView gridView) {
        this.manager = manager;
        this.gridView = gridView;
    }

    /**
     * The returned object is a pair. The first item is a list of all tags the user created. The second item
     * is a list of associations between the tags and the current task.
     */
    protected Pair loadTagsInBackground(Void... params) {
        DaoManager helper = new DaoManager();
        //标签相关dao
        TagRepository tagRepository = new TagRepository(helper);
        // Builds a where clause comparing the isDelete column to '0', so only tags not marked
        // deleted are loaded.
        String selectionTag = String.format("%s = '%s'", TagTableDao.Properties.isDelete.columnName, 0);
        Logger.debug(BaseTagManager.TAG, "doInBackground(): selectionTag is " + selectionTag);
        ArrayList tagsArray = tagRepository.query(null, selectionTag, null, null);
        //标签关联相关
        ArrayList relationArray = manager.queryTaskTags(helper);
        helper.closeDatabase();

        if (tagsArray != null && tagsArray.size() > 0) {
            for (TagItem tagsModel : (ArrayList<TagItem>) tagsArray) {
                manager.createdNames.add(tagsModel.getName());
            }
        }
        return Pair.create(tagsArray, relationArray);
    }

    protected void onTagsLoaded(Pair pair) {
            if (pair != null) {
                // If the tag query returned null, manager.tags keeps its previous list and the
                // adapter is still rebuilt.
                if (pair.first != null) {
                    manager.tags = (ArrayList) pair.first;
                }
            gridView.setAdapter(new TaskTagAdapter(manager, manager.tags, (ArrayList) pair.second));
        }
    }

    @Override
    protected Pair doInBackground(Void... params) {
        return loadTagsInBackground(params);
    }

    @Override
    protected void onPostExecute(Pair pair) {
        onTagsLoaded(pair);
    }
}
