/*
 * Tag editor that can use a supplied relation list instead of querying the database, and stamps
 * new relations with an explicitly set task id.
 */
package com.bralatro.youxu.tag;

import android.content.Context;
import android.view.View;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.table.DaoManager;

import java.util.ArrayList;

public class TaskTagManager extends TagEditManager {

    private ArrayList cachedTags;
    private Long taskId;

    public TaskTagManager(Context context, View containerView, BaseModel dao, ArrayList tags) {
        super(context, containerView, dao);
        this.cachedTags = tags;

    }

    @Override
    protected ArrayList queryTaskTags(DaoManager helper) {

        // A null list falls back to the database query for the current task.
        return cachedTags == null ? super.queryTaskTags(helper) : cachedTags;
    }

    @Override
    protected void onPrepareTagModel(TaskTag tagModel) {
        tagModel.setLocalTaskId(taskId);

    }

    /**
     * Must be set before getSelectedTagIds so that new relations carry this id.
     */
    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }
}
