/*
 * Lists undeleted tasks whose status equals the value passed as sessionId, newest timestamp first.
 * It ignores param and opens and closes its own database manager.
 */
package com.bralatro.youxu.search;

import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TaskDataTableDao;
import com.bralatro.youxu.database.task.TaskDataRepository;

import java.util.ArrayList;

public class StatusSearch extends SearchBase {

    @Override
    public ArrayList search(String param, long sessionId) {
        // Both values are written as quoted literals, so sessionId 2 gives deleted = '0' AND
        // status = '2'.
        String selection = String.format("%s = '%s' AND %s = '%s'",
                TaskDataTableDao.Properties.Deleted.columnName, 0,
                TaskDataTableDao.Properties.Status.columnName, sessionId);

        String orderBy = String.format("%s DESC", TaskDataTableDao.Properties.Timestamp.columnName);

        DaoManager manager = new DaoManager();
        TaskDataRepository repository = new TaskDataRepository(manager);
        ArrayList result = repository.query(null, selection, null, orderBy);
        manager.closeDatabase();

        return result;
    }
}
