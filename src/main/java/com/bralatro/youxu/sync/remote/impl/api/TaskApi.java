/*
 * Task and task-mark endpoint paths, each with an absolute item URL built on ApiConfig.API_URL.
 */
package com.bralatro.youxu.sync.remote.impl.api;

public interface TaskApi {
    String PATH_TASKS = "tasks";
    String URL_TASKS_ITEM = ApiConfig.API_URL + PATH_TASKS + "/item";

    String PATH_TASK_MARK = "task_mark";
    String URL_TASK_MARK_ITEM = ApiConfig.API_URL + PATH_TASK_MARK + "/item";
}
