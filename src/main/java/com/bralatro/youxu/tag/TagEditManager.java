/*
 * Edits the set of tags attached to one task. LoadTagsTask and CreateTagTask fill this manager's
 * fields, and relations are tracked in three maps of kept, removed and newly added entries whose
 * keys match String.valueOf of a tag's local id. getSelectedTagIds saves removals and additions
 * and requests a sync, while getSelection only reads the current choice. Typing is checked against
 * createdNames so the add button shows only for a nonempty name not yet known.
 */
package com.bralatro.youxu.tag;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bralatro.youxu.R;
import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TaskTagTableDao;
import com.bralatro.youxu.database.task.TagRepository;
import com.bralatro.youxu.database.task.TaskTagRepository;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TagEditManager extends BaseTagManager {

    private TaskEntry taskEntry;

    /**
     * Relations already on the task that stay selected; getSelectedTagIds reports their names but
     * does not rewrite them.
     */
    HashMap keptTags = new HashMap();

    /**
     * Relations to drop; getSelectedTagIds marks each deleted and unsynced before saving it.
     */
    HashMap removedTags = new HashMap();

    /**
     * Relations added in this session; getSelectedTagIds saves each as not deleted and unsynced.
     */
    HashMap newTags = new HashMap();

    /**
     * Synchronized because LoadTagsTask and createTag add to it on background threads while the
     * text and editor listeners read it on the UI thread.
     */
    List createdNames = Collections.synchronizedList(new ArrayList());

    public TagEditManager(Context context, View containerView, BaseModel dao) {
        super(context, containerView, dao);
        this.taskEntry = (TaskEntry) dao;
    }

    /**
     * Links the current task and the given tag by local ids, copying each server id only when it
     * exists, so a relation to a task or tag without a server id leaves that side unset.
     */
    TaskTag buildTaskTag(TagItem tagItem) {
        TaskTag relation = new TaskTag();
        relation.setLocalTaskId(taskEntry.task.getId());
        relation.setLocalTagId(tagItem.getLocalId());
        Long taskServerId = taskEntry.task.getServerId();
        if (taskServerId != null) {
            Logger.debug(TAG, "setTastServerID: " + taskServerId);
            relation.getRecord().setServerTaskId(taskServerId);
        }

        Long tagServerId = tagItem.getData().getServerId();
        if (tagServerId != null) {
            Logger.debug(TAG, "setTagServerID: " + tagServerId);
            relation.getRecord().setServerTagId(tagServerId);
        }
        return relation;
    }

    /**
     * Runs on CreateTagTask's worker thread. After a successful insert the name is recorded and a
     * sync is requested; on failure null is returned and nothing else changes.
     */
    protected TagItem createTag(String tagName) {
        TagItem tag = new TagItem();
        tag.setName(tagName);
        tag.setDeleted(false);
        tag.setSynced(false);

        DaoManager helper = new DaoManager();
        boolean insertSuccess = new TagRepository(helper).insert(tag);
        helper.closeDatabase();

        // add the new tag name to list for quick look up
        if (insertSuccess) {
            createdNames.add(tagName);
        } else {
            tag = null;
        }
        if (insertSuccess) {
            SyncController.getInstance().requestSync(new int[]{2});
        }
        return tag;
    }

    protected ArrayList queryTaskTags(DaoManager helper) {
        TaskTagRepository taskTagRepository = new TaskTagRepository(helper);
        // Selects relations not marked deleted whose localTaskId equals this task's id, both
        // values compared as quoted strings.
        String selectionRelation = String.format("%s = '%s' AND %s = '%s'", TaskTagTableDao.Properties.isDelete.columnName, 0, TaskTagTableDao.Properties.localTaskId.columnName, taskEntry.task.getId());
        Logger.debug(TAG, "doInBackground(): selectionRelation is " + selectionRelation);
        return taskTagRepository.query(null, selectionRelation, null, null);
    }

    /**
     * Hook called on each new relation just before it is saved; TaskTagManager uses it to set the
     * task id.
     */
    protected void onPrepareTagModel(TaskTag tagModel) {

    }

    @Override
    public void loadTags() {
        // Resets kept, new and created-name state before the async reload refills them.
        keptTags.clear();
        newTags.clear();
        createdNames.clear();
        new LoadTagsTask(this,gridView).execute();
    }

    /**
     * Saves the edit and returns tag names, not ids. Example: removed {"3"}, kept {"5"}, new {"7"}
     * saves relation 3 as deleted and relation 7 as new, then returns the names of tags 5 and 7 in
     * the order of the tags list. With nothing removed or added, nothing is written and an empty
     * list is returned.
     */
    @Override
    public ArrayList getSelectedTagIds() {
        ArrayList tagTaskModels = new ArrayList();
        ArrayList tagNames = new ArrayList();
        Map map = new HashMap();


        if (removedTags != null && removedTags.size() > 0) {
            //标签表关联 逻辑删除
            Iterator iterator = removedTags.keySet().iterator();
            while (iterator.hasNext()) {
                String tagId = (String) iterator.next();
                TaskTag tagModel = (TaskTag) removedTags.get(tagId);
                tagModel.setSynced(false);
                tagModel.setDeleted(true);
                tagTaskModels.add(tagModel);
            }
        }
        Logger.debug(TAG, "Task.doActionSetTag(): mRemoveMap is " + removedTags.keySet().size());

        // Kept relations only feed the name lookup below; they are not saved again.
        if (keptTags != null && keptTags.size() > 0) {
            Iterator iterator = keptTags.keySet().iterator();
            while (iterator.hasNext()) {
                String tagId = (String) iterator.next();
                map.put(tagId, keptTags.get(tagId));
            }
        }
        // add the new tag relations
        if (newTags != null && newTags.size() > 0) {
            Iterator iterator = newTags.keySet().iterator();
            while (iterator.hasNext()) {
                String tagId = (String) iterator.next();
                map.put(tagId, newTags.get(tagId));
                TaskTag tagModel = (TaskTag) newTags.get(tagId);
                tagModel.setSynced(false);
                tagModel.setDeleted(false);

                onPrepareTagModel(tagModel);
                tagTaskModels.add(tagModel);
            }
        }

        Logger.debug(TAG, "Task.doActionSetTag(): mNewMap is " + newTags.keySet().size() + ", tagTaskModels size is " + tagTaskModels.size());

        if (tagTaskModels.size() > 0) {
            DaoManager helper = new DaoManager();
            TaskTagRepository taskTagRepository = new TaskTagRepository(helper);
            // Removed and new relations are written together in one insertAll call.
            taskTagRepository.insertAll(tagTaskModels);
            helper.closeDatabase();
            SyncController.getInstance().requestSync(new int[]{2});
            SyncController.getInstance().requestSync(new int[]{3});

            if (tags != null && tags.size() > 0) {
                for (TagItem tagModel : (ArrayList<TagItem>) tags) {
                    if (map.containsKey(String.valueOf(tagModel.getLocalId()))) {
                        tagNames.add(tagModel.getName());
                    }
                }
            }
        }
        return tagNames;
    }

    @Override
    public Pair getSelection() {
        ArrayList tagTaskModels = new ArrayList();
        Map map = new HashMap();
        ArrayList tagNames = new ArrayList();
        Iterator iterator = keptTags.keySet().iterator();
        while (iterator.hasNext()) {
            String tagId = (String) iterator.next();
            tagTaskModels.add(keptTags.get(tagId));
            map.put(tagId, keptTags.get(tagId));
        }

        iterator = newTags.keySet().iterator();
        while (iterator.hasNext()) {
            String tagId = (String) iterator.next();
            tagTaskModels.add(newTags.get(tagId));
            map.put(tagId, newTags.get(tagId));
        }

        if (tags != null && tags.size() > 0) {
            for (TagItem tagModel : (ArrayList<TagItem>) tags) {
                if (map.containsKey(String.valueOf(tagModel.getLocalId()))) {
                    tagNames.add(tagModel.getName());
                }
            }
        }

        return Pair.create(tagTaskModels, tagNames);
    }

    private String getInputText() {
        return inputEditText.getEditableText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tag_input_button:
                // No emptiness or duplicate check here; the button is visible only when
                // onTextChanged found the name acceptable.
                String tagName = getInputText();
                new CreateTagTask(this).execute(tagName);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        String tagName = getInputText();
        // Only the Done action creates a tag, and returning true marks that action as handled.
        if (!TextUtils.isEmpty(tagName) && !createdNames.contains(tagName)) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                new CreateTagTask(this).execute(tagName);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean canAdd = false;
        // Example: " work " trims to "work"; if createdNames holds "work", the button is hidden.
        String tagName = s.toString().trim();
        if (!TextUtils.isEmpty(tagName) && !createdNames.contains(tagName)) {
            canAdd = true;
        }
        button.setVisibility(canAdd ? View.VISIBLE : View.INVISIBLE);
    }

}
