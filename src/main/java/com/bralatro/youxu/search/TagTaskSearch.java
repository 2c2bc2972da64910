/*
 * Lists the undeleted tasks linked to a tag, where the tag id arrives as sessionId and param is
 * unused. It first reads the tag's undeleted task-tag links ordered by link id. It then runs one
 * task query per link, so n links cost n+1 queries, and collects the first match of each behind a
 * keyword header.
 */
package com.bralatro.youxu.search;

import com.bralatro.youxu.R;
import com.bralatro.youxu.database.model.Keyword;
import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TaskDataTableDao;
import com.bralatro.youxu.database.table.TaskTagTableDao;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.database.task.TaskTagRepository;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

public class TagTaskSearch extends SearchBase {

    @Override
    public ArrayList search(String param, long sessionId) {
        long begin = System.currentTimeMillis();

        DaoManager manager = new DaoManager();
        TaskTagRepository tagTaskRepository = new TaskTagRepository(manager);

        // The deleted flag is a bare %d while the tag id is quoted, so tag 3 gives deleted = 0 AND
        // tag id = '3'.
        String tagTaskSelection = String.format("%s = %d AND %s = '%s'",
                TaskTagTableDao.Properties.Deleted.columnName, 0,
                TaskTagTableDao.Properties.TagId.columnName, sessionId);

        String tagTaskOrderBy = String.format("%s ASC", TaskTagTableDao.Properties.Id.columnName);

        ArrayList taskTagList = tagTaskRepository.query(null, tagTaskSelection, null, tagTaskOrderBy);

        Logger.log(TAG, "performSearch(): tagTask size is " + (null != taskTagList ? taskTagList.size() : "NULL") + ", cost is " + (System.currentTimeMillis() - begin));

        // Unlike KeywordTaskSearch, no links yields an empty list rather than null, and the header
        // is added whenever links exist, even if none of their tasks is found.
        ArrayList result = new ArrayList();
        if (null != taskTagList && taskTagList.size() > 0) {
            result.add(new Keyword(context.getString(R.string.wxnote_search_keyword_title)));

            for (Object obj : taskTagList) {
                TaskTag taskTag = (TaskTag)obj;

                String taskSelection = String.format("%s = %d AND %s = '%s'",
                        TaskDataTableDao.Properties.Deleted.columnName, 0,
                        TaskDataTableDao.Properties.Id.columnName, taskTag.getTaskId());

                ArrayList taskList = new TaskDataRepository(manager).query(null, taskSelection, null, null);

                if (null != taskList && taskList.size() > 0) {
                    result.add(taskList.get(0));
                    taskList.clear();
                }
            }
        }

        manager.closeDatabase();


        return result;
    }
}
