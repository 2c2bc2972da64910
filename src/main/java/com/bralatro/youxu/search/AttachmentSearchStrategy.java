/*
 * Serves one page of tasks selected by a numeric flag, parsing the parameter as an int and handing
 * the query and paging to the task repository.
 */
package com.bralatro.youxu.search;

import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.TaskDataRepository;

import java.util.ArrayList;

class AttachmentSearchStrategy implements SearchStrategy {
    @Override
    public ArrayList searchPage(String param, int pageSize, int offset) {
        DaoManager manager = new DaoManager();
        TaskDataRepository taskRepository = new TaskDataRepository(manager);
        // Integer.parseInt throws NumberFormatException if param is null or not a decimal integer.
        return taskRepository.getTasksWithFlag(Integer.parseInt(param), pageSize, offset);
    }
}
