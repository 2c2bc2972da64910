/*
 * Finds undeleted tasks whose content, or the name of any tag linked to them, contains the
 * parameter as a substring, using a single SQL selection with nested subqueries. Matches are
 * returned behind a keyword header row built from a localized string, or null when nothing
 * matches. The database manager is opened and closed inside the call.
 */
package com.bralatro.youxu.search;

import com.bralatro.youxu.R;
import com.bralatro.youxu.database.model.Keyword;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.database.table.TaskDataTableDao;
import com.bralatro.youxu.database.table.TaskTagTableDao;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

public class KeywordTaskSearch extends SearchBase {

    @Override
    public ArrayList search(String param, long sessionId) {
        long begin = System.currentTimeMillis();

        DaoManager manager = new DaoManager();
        TaskDataRepository taskRepository = new TaskDataRepository(manager);
        ArrayList taskList = null;

        // quotes are doubled so the keyword stays inside the SQL literal
        String keyword = null != param ? param.replace("'", "''") : null;

        // For keyword ab this reads: content like '%ab%' OR id in the task ids of links whose tag
        // id belongs to a tag named like '%ab%', AND deleted = 0; each %% prints one literal
        // percent sign, and a null param is formatted as the text null.
        String taskSelection = String.format("(%s like '%%%s%%' OR (%s in (select %s from %s where %s in (select %s from %s where %s like '%%%s%%')))) AND %s = 0",
                TaskDataTableDao.Properties.Content.columnName, keyword,
                TaskDataTableDao.Properties.Id.columnName, TaskTagTableDao.Properties.TaskId.columnName, TaskTagTableDao.TABLENAME,
                TaskTagTableDao.Properties.TagId.columnName, TagTableDao.Properties.Id.columnName, TagTableDao.TABLENAME,
                TagTableDao.Properties.Name.columnName, keyword, TaskDataTableDao.Properties.Deleted.columnName);

        Logger.log(TAG, "task selection: " + taskSelection);

        taskList = taskRepository.query(null, taskSelection, null, null);

        Logger.log(TAG, "doSearchAction(): keyword task, size is " + (null != taskList ? taskList.size() : 0) + ", cost is " + (System.currentTimeMillis() - begin));

        manager.closeDatabase();

        ArrayList result = null;
        if (null != taskList && taskList.size() > 0) {
            result = new ArrayList();
            // Reads the context field, so setContext must be called before search or this throws
            // NullPointerException.
            result.add(new Keyword(context.getString(R.string.wxnote_search_keyword_title)));
            result.addAll(taskList);
            taskList.clear();
        }

        return result;
    }
}
