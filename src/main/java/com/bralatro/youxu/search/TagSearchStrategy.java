/*
 * Returns one page of tasks that carry a given tag. The parameter is parsed as the tag's local id,
 * and a single selection keeps undeleted tasks in the new status whose local id appears in an
 * undeleted task-tag link for that tag. Ordering by modification time, limit and offset are
 * written into the selection text itself, not passed to the query separately.
 */
package com.bralatro.youxu.search;

import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TaskDataTableDao;
import com.bralatro.youxu.database.table.TaskTagTableDao;
import com.bralatro.youxu.database.task.StatusType;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

class TagSearchStrategy implements SearchStrategy {
    @Override
    public ArrayList searchPage(String param, int pageSize, int offset) {

        DaoManager manager = new DaoManager();
        TaskDataRepository taskRepository = new TaskDataRepository(manager);

        // With pageSize 15 and offset 30 the selection ends in order by the modified-time column
        // ASC limit 15 offset 30; Long.parseLong throws NumberFormatException on a null or
        // non-numeric param.
        String taskSelection = String.format("(%s = 0 AND %s = %d) AND %s in (select %s from %s where %s = %d AND %s = 0 ) order by %s ASC limit %d offset %d",
                TaskDataTableDao.Properties.deleted.columnName,
                TaskDataTableDao.Properties.status.columnName,
                StatusType.STATUS_TYPE_NEW.getValue(),
                TaskDataTableDao.Properties.localId.columnName,
                TaskTagTableDao.Properties.localTaskId.columnName,
                TaskTagTableDao.TABLENAME,
                TaskTagTableDao.Properties.localTagId.columnName,
                Long.parseLong(param),
                TaskTagTableDao.Properties.isDelete.columnName,
                TaskDataTableDao.Properties.modifiedTime.columnName,
                pageSize, offset
        );
        Logger.logFormat(WXNoteSearchResultFragment.TAG, "tag sql: %s", taskSelection);

        ArrayList tasks = taskRepository.query(null, taskSelection, null, null);
        Logger.log(WXNoteSearchResultFragment.TAG, "tag tasks size: " + (null != tasks ? tasks.size() : 0));
        return tasks;
    }
}
