package com.bralatro.youxu.database.task;

import android.database.Cursor;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.database.table.TaskDataTableDao;
import com.bralatro.youxu.database.table.TaskTagTableDao;

import java.util.ArrayList;

/**
 * Links of tasks and tags (YX_TaskTags), as TaskTag.
 */
public class TaskTagRepository implements Repository {
    private TaskTagTableDao taskTagDao;

    public TaskTagRepository(DaoManager manager) {
        taskTagDao = manager.getTaskTagDao();
    }

    @Override
    public int count(ArrayList filters) {
        return 0;
    }

    @Override
    public ArrayList query(String[] columns, String selection, String[] selectionArgs, String orderBy) {
        ArrayList<TaskTag> items = new ArrayList<TaskTag>();
        Cursor cursor = taskTagDao.getDatabase().query(taskTagDao.getTablename(), columns, selection, selectionArgs, null, null, orderBy);
        while (cursor.moveToNext()) {
            TaskTag item = new TaskTag();
            item.setRecord(taskTagDao.readEntity(cursor, 0));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    @Override
    public boolean insert(Object model) {
        if (model instanceof TaskTag) {
            taskTagDao.insertOrReplace(((TaskTag) model).getRecord());
            return true;
        }
        return false;
    }

    /**
     * Null entries are skipped, so callers may add a null for a link they did not find. Each item
     * goes through its own insert call.
     */
    public void insertAll(ArrayList<TaskTag> items) {
        for (TaskTag item : items) {
            if (item != null) {
                insert(item);
            }
        }
    }

    @Override
    public void update(BaseModel model) {
        if (model instanceof TaskTag) {
            taskTagDao.update(((TaskTag) model).getRecord());
        }
    }

    /** server id of the task with this local id, -1 when it has none */
    public long findServerTaskId(Long localTaskId) {
        return findServerId(TaskDataTableDao.TABLENAME, TaskDataTableDao.Properties.serverId.columnName,
                TaskDataTableDao.Properties.localId.columnName, localTaskId);
    }

    /** server id of the tag with this local id, -1 when it has none */
    public long findServerTagId(Long localTagId) {
        return findServerId(TagTableDao.TABLENAME, TagTableDao.Properties.serverId.columnName,
                TagTableDao.Properties.localId.columnName, localTagId);
    }

    /**
     * Looks the local id up as a bound text argument. Only the first matching row is read. The
     * result is -1 when no row matches or when its server column is NULL, which means the row has
     * no server id yet.
     */
    private long findServerId(String table, String serverColumn, String localColumn, Long localId) {
        long serverId = -1;
        Cursor cursor = taskTagDao.getDatabase().query(table, new String[] {serverColumn},
                localColumn + " = ?", new String[] {String.valueOf(localId)}, null, null, null);
        if (cursor.moveToFirst() && !cursor.isNull(0)) {
            serverId = cursor.getLong(0);
        }
        cursor.close();
        return serverId;
    }

    /**
     * Counts only the links of this task that are not marked deleted. The long count is narrowed
     * to int.
     */
    public int countTaskTags(Long taskId) {
        return (int) taskTagDao.queryBuilder().where(TaskTagTableDao.Properties.localTaskId.eq(taskId),
                TaskTagTableDao.Properties.isDelete.eq(false)).count();
    }
}
