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
import com.bralatro.youxu.database.model.Reminder;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.model.TaskItem;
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

    private TaskEntry editDao;

    HashMap keptTags = new HashMap();

    HashMap removedTags = new HashMap();

    HashMap newTags = new HashMap();

    List createdNames = Collections.synchronizedList(new ArrayList());

    public TagEditManager(Context context, View containerView, BaseModel dao) {
        super(context, containerView, dao);
        this.editDao = (TaskEntry) dao;
    }

    Reminder buildTaskTag(TaskItem tagItem) {
        Reminder relation = new Reminder();
        relation.setEndTime(editDao.task.getId());
        relation.setStartTime(tagItem.getTimestamp());
        Long taskServerId = editDao.task.getServerId();
        if (taskServerId != null) {
            Logger.debug(TAG, "setTastServerID: " + taskServerId);
            relation.getRecord().setDataId(taskServerId);
        }

        Long tagServerId = tagItem.getData().getServerId();
        if (tagServerId != null) {
            Logger.debug(TAG, "setTagServerID: " + tagServerId);
            relation.getRecord().setTagId(tagServerId);
        }
        return relation;
    }

    protected TaskItem createTag(String tagName) {
        TaskItem _tag = new TaskItem();
        _tag.setNote(tagName);
        _tag.setOtherFlag(false);
        _tag.setFlag(false);

        DaoManager helper = new DaoManager();
        boolean insertSuccess = new TagRepository(helper).insert(_tag);
        helper.closeDatabase();

        // add the new tag name to list for quick look up
        if (insertSuccess) {
            createdNames.add(tagName);
        } else {
            _tag = null;
        }
        if (insertSuccess) {
            SyncController.getInstance().requestSync(new int[]{2});
        }
        return _tag;
    }

    protected ArrayList queryTaskTags(DaoManager helper) {
        TaskTagRepository taskTagRepository = new TaskTagRepository(helper);
        String selectionRelation = String.format("%s = '%s' AND %s = '%s'", TaskTagTableDao.Properties.isDelete.columnName, 0, TaskTagTableDao.Properties.localTaskId.columnName, editDao.task.getId());
        Logger.debug(TAG, "doInBackground(): selectionRelation is " + selectionRelation);
        return taskTagRepository.query2(null, selectionRelation, null, null);
    }

    protected void onPrepareTagModel(Reminder tagModel) {

    }

    @Override
    public void loadTags() {
        keptTags.clear();
        newTags.clear();
        createdNames.clear();
        new LoadTagsTask(this,gridView).execute();
    }

    @Override
    public ArrayList getSelectedTagIds() {
        ArrayList tagTaskModels = new ArrayList();
        ArrayList tagIds = new ArrayList();
        Map map = new HashMap();


        if (removedTags != null && removedTags.size() > 0) {
            //标签表关联 逻辑删除
            Iterator iterator = removedTags.keySet().iterator();
            while (iterator.hasNext()) {
                String tagId = (String) iterator.next();
                Reminder tagModel = (Reminder) removedTags.get(tagId);
                tagModel.setRepeating(false);
                tagModel.setAllDay(true);
                tagTaskModels.add(tagModel);
            }
        }
        Logger.debug(TAG, "Task.doActionSetTag(): mRemoveMap is " + removedTags.keySet().size());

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
                Reminder tagModel = (Reminder) newTags.get(tagId);
                tagModel.setRepeating(false);
                tagModel.setAllDay(false);

                onPrepareTagModel(tagModel);
                tagTaskModels.add(tagModel);
            }
        }

        Logger.debug(TAG, "Task.doActionSetTag(): mNewMap is " + newTags.keySet().size() + ", tagTaskModels size is " + tagTaskModels.size());

        if (tagTaskModels.size() > 0) {
            DaoManager helper = new DaoManager();
            TaskTagRepository taskTagRepository = new TaskTagRepository(helper);
            taskTagRepository.insertAll(tagTaskModels);
            helper.closeDatabase();
            SyncController.getInstance().requestSync(new int[]{2});
            SyncController.getInstance().requestSync(new int[]{3});

            if (tags != null && tags.size() > 0) {
                for (TaskItem tagModel : (ArrayList<TaskItem>) tags) {
                    if (map.containsKey(String.valueOf(tagModel.getTimestamp()))) {
                        tagIds.add(tagModel.getNote());
                    }
                }
            }
        }
        return tagIds;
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
            for (TaskItem tagModel : (ArrayList<TaskItem>) tags) {
                if (map.containsKey(String.valueOf(tagModel.getTimestamp()))) {
                    tagNames.add(tagModel.getNote());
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
                String _tagName = getInputText();
                new CreateTagTask(this).execute(_tagName);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        String _tagName = getInputText();
        if (!TextUtils.isEmpty(_tagName) && !createdNames.contains(_tagName)) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                new CreateTagTask(this).execute(_tagName);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean isAppendFlag = false;
        String _tagName = s.toString().trim();
        if (!TextUtils.isEmpty(_tagName) && !createdNames.contains(_tagName)) {
            isAppendFlag = true;
        }
        button.setVisibility(isAppendFlag ? View.VISIBLE : View.INVISIBLE);
    }

}
