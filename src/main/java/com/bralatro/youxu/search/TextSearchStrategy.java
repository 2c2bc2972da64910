/*
 * Returns one page of tasks that are in the new status and not deleted, and whose content text or
 * any linked tag's name contains the parameter. Content is kept in a separate content table keyed
 * by task id, so both matches are subqueries that yield local task ids. Limit and offset are
 * written into the selection text, and the elapsed time and result size are logged under the
 * result fragment's tag.
 */
package com.bralatro.youxu.search;

import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.database.table.TaskDataContentTableDao;
import com.bralatro.youxu.database.table.TaskDataTableDao;
import com.bralatro.youxu.database.table.TaskTagTableDao;
import com.bralatro.youxu.database.task.StatusType;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

class TextSearchStrategy implements SearchStrategy {
    @Override
    public ArrayList searchPage(String param, int pageSize, int offset) {
        long begin = System.currentTimeMillis();

        DaoManager manager = new DaoManager();
        TaskDataRepository taskRepository = new TaskDataRepository(manager);
        ArrayList taskList = null;

        // quotes are doubled so the text stays inside the SQL literal
        String text = null != param ? param.replace("'", "''") : null;

        // For text ab, pageSize 15 and offset 0: local id in the task ids whose content is like
        // '%ab%', OR local id in the task ids linked to tags named like '%ab%', then deleted = 0
        // AND status = new, limit 15 offset 0. Unlike the tag strategy, no order by clause is
        // included.
        String taskSelection =  String.format("(((%s in (select %s from %s where %s like '%%%s%%')) OR (%s in (select %s from %s  where %s in (select %s from %s where %s like '%%%s%%')))))" +
                        " AND %s = 0 AND %s = %d limit %d offset %d",
                TaskDataTableDao.Properties.localId.columnName,
                TaskDataContentTableDao.Properties.TaskId.columnName,
                TaskDataContentTableDao.TABLENAME,
                TaskDataContentTableDao.Properties.Content.columnName,
                text,
                TaskDataTableDao.Properties.localId.columnName,
                TaskTagTableDao.Properties.localTaskId.columnName,
                TaskTagTableDao.TABLENAME,
                TaskTagTableDao.Properties.localTagId.columnName,
                TagTableDao.Properties.localId.columnName, TagTableDao.TABLENAME,
                TagTableDao.Properties.name.columnName, text,
                TaskDataTableDao.Properties.deleted.columnName,
                TaskDataTableDao.Properties.status.columnName, StatusType.STATUS_TYPE_NEW.getValue(),
                pageSize, offset
        );


        Logger.log(WXNoteSearchResultFragment.TAG, "task selection: " + taskSelection);

        taskList = taskRepository.query(null, taskSelection, null, null);
        Logger.log(WXNoteSearchResultFragment.TAG, "size: " + (null != taskList ? taskList.size() : 0));
        Logger.log(WXNoteSearchResultFragment.TAG, "performSearch cost is " + (System.currentTimeMillis() - begin));
        return taskList;
    }
}
