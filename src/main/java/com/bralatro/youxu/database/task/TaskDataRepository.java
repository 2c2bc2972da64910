/*
 * Builds task lists for the app's home, smart, calendar, paging and document views, and writes
 * task changes back through the DAOs taken from a DaoManager. Selections are assembled with
 * String.format from column names and enum values, then passed to the four-argument query(). For
 * each cursor row, query() builds a TaskEntry from the task row, its content body and any
 * undeleted attachments. The list methods filter, group and merge those entries into one ordered
 * list. On the write side, setStatus, setType and markCompleted set the entry's dirty flag before
 * calling update(), which writes only the parts whose flags are set and then clears those flags.
 */
package com.bralatro.youxu.database.task;

import android.database.Cursor;
import android.text.format.Time;
import android.util.Pair;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.ShareItem;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.table.AttachmentTableDao;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TaskContent;
import com.bralatro.youxu.database.table.Task;
import com.bralatro.youxu.database.table.TaskDataContentTableDao;
import com.bralatro.youxu.database.table.TaskDataTableDao;
import com.bralatro.youxu.database.table.TaskTagTableDao;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskDataRepository implements Repository {
    private static final String TAG = "TaskBasicData";
    /**
     * Caps the home smart list; the thresholds in getHomeSmartList use MAX_SMART_LIST_SIZE / 3,
     * which is 5 by integer division.
     */
    public static final int MAX_SMART_LIST_SIZE = 15;
    private TaskDataTableDao taskDao;
    private AttachmentTableDao attachmentDao;
    private TaskDataContentTableDao contentDao;
    private TaskTagTableDao tagDao;

    /**
     * All four DAOs come from the same manager, so task rows, content bodies, attachments and tags
     * are read through one DaoManager's tables.
     */
    public TaskDataRepository(DaoManager manager) {
        taskDao = manager.getTaskDataDao();
        attachmentDao = manager.getAttachmentDao();
        contentDao = manager.getTaskDataContentDao();
        tagDao = manager.getTaskTagDao();
    }

    /**
     * helper method for db-queries with pagination
     */
    private ArrayList queryPage(String selection, String orderBy, int pageSize, int offset) {
        // The ordering and paging are appended to the selection text itself, and null is passed as
        // the separate order clause, so the whole tail reaches the database as part of the where
        // clause; for example pageSize 20 and offset 40 end with "limit 20 offset 40".
        String pagedSelection = String.format("%s order by %s limit %d offset %d",
                selection, orderBy, pageSize, offset);
        return query(null, pagedSelection, null, null);
    }

    private ArrayList query(String selection, String[] selectionArgs, String orderBy) {
        return query(null, selection, selectionArgs, orderBy);
    }

    /**
     * Splits an entry's shares into links and images by exact mime type string; shares with any
     * other mime type go into neither list.
     */
    private void separateAttachments(TaskEntry task) {
        ArrayList<ShareItem> links = null;
        ArrayList<ShareItem> images = null;

        // When there are no shares, setImages and setLinks are not called, so whatever lists the
        // entry already held stay as they were.
        if (task.shares != null && task.shares.size() > 0) {
            for (ShareItem link : (List<ShareItem>) task.shares) {
                if (link.getRecord().getMimeType().equals("text/link")) {
                    // A list is only allocated when the first matching item is found, so an entry
                    // with links but no images gets a null image list rather than an empty one.
                    if (links == null) {
                        links = new ArrayList<ShareItem>();
                    }

                    links.add(link);
                } else if (link.getRecord().getMimeType().equals("image/*")) {
                    if (images == null) {
                        images = new ArrayList<ShareItem>();
                    }

                    images.add(link);
                }
            }

            task.setImages(images);
            task.setLinks(links);
        }
    }

    /**
     * Moves every element of src onto the end of dst and then empties src; a null or empty src
     * leaves dst untouched, so callers can pass group lists without checking them first.
     */
    private void transferAll(ArrayList dst, ArrayList src) {
        if (src == null) {
            return;
        }

        if (src.size() <= 0) {
            return;
        }

        dst.addAll(src);
        src.clear();
    }

    /**
     * Matches undeleted rows of call or calendar type with new status whose startTime falls in the
     * half-open range [first arg, second arg); the two placeholders are bound from selectionArgs
     * in that order.
     */
    private String buildNormalSelection() {
        return String.format("(%s = '%s' OR %s = '%s') AND (%s = '%s') AND (%s >= ? AND %s < ?) AND (%s = '%s')",
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALL.getValue(),
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALENDAR.getValue(),
                TaskDataTableDao.Properties.status.columnName, StatusType.STATUS_TYPE_NEW.getValue(),
                TaskDataTableDao.Properties.startTime.columnName, TaskDataTableDao.Properties.startTime.columnName,
                TaskDataTableDao.Properties.deleted.columnName, 0);
    }

    /**
     * Unlike buildNormalSelection, this compares endTime with the first bound value and startTime
     * with the second, so it keeps rows that overlap the range rather than only those that start
     * inside it; an event from 9:00 to 11:00 matches a range that begins at 10:00.
     */
    private String buildHomeSelection() {
        return String.format("(%s = '%s' OR %s = '%s') AND (%s = '%s') AND (%s >= ? AND %s < ?) AND (%s = '%s')",
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALL.getValue(),
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALENDAR.getValue(),
                TaskDataTableDao.Properties.status.columnName, StatusType.STATUS_TYPE_NEW.getValue(),
                TaskDataTableDao.Properties.endTime.columnName, TaskDataTableDao.Properties.startTime.columnName,
                TaskDataTableDao.Properties.deleted.columnName, 0);
    }

    /**
     * endMillis is written into the text as a number rather than bound, so the result has no
     * placeholders and callers pass null selection args.
     */
    private String buildMoreSelection(long endMillis) {
        return String.format("(%s = '%s' OR %s = '%s') AND %s = '%s' AND %s > %s AND %s = '%s' ",
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALL.getValue(),
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALENDAR.getValue(),
                TaskDataTableDao.Properties.status.columnName, StatusType.STATUS_TYPE_NEW.getValue(),
                TaskDataTableDao.Properties.startTime.columnName, endMillis,
                TaskDataTableDao.Properties.deleted.columnName, 0);
    }

    /**
     * Unscheduled items are new, undeleted rows of the plain task type; no time columns are
     * tested, so every such row qualifies whatever its dates.
     */
    private String buildUnscheduledSelection() {
        return String.format("%s = '%s' AND %s = '%s' AND %s = '%s'",
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_TASK.getValue(),
                TaskDataTableDao.Properties.status.columnName, StatusType.STATUS_TYPE_NEW.getValue(),
                TaskDataTableDao.Properties.deleted.columnName, 0);
    }

    private String buildExpiredSelection() {
        // Takes two bound values: the first is compared with endTime of rows whose allDay is 0,
        // the second with endTime of rows whose allDay is 1, so timed and all-day items can use
        // different cutoffs.
        return String.format("(%s = '%s' OR %s = '%s') AND (%s = '%s') AND (%s = 0) AND ((%s = 0 AND %s < ?) || (%s = 1 AND %s < ?))",
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALL.getValue(),
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALENDAR.getValue(),
                TaskDataTableDao.Properties.status.columnName, StatusType.STATUS_TYPE_NEW.getValue(),
                TaskDataTableDao.Properties.deleted.columnName,
                TaskDataTableDao.Properties.allDay.columnName, TaskDataTableDao.Properties.endTime.columnName,
                TaskDataTableDao.Properties.allDay.columnName, TaskDataTableDao.Properties.endTime.columnName);
    }

    @Override
    public int count(ArrayList filters) {
        return 0;
    }

    /**
     * Delegates to the task DAO's count with the caller's raw selection and args.
     */
    public long countRows(String selection, String[] selectionArgs) {
        return taskDao.count(selection, selectionArgs);
    }

    /**
     * Returns a Pair of the merged entry list and a Boolean telling whether more rows exist beyond
     * endMillis; expired items come first, then the rows that overlap the range.
     */
    public Pair getHomeSmartList(DaoManager manager, boolean isLoadAll, long startMillis, long endMillis) {
        ArrayList<TaskEntry> smartModels = new ArrayList<TaskEntry>();
        boolean hasMore = false;

        // The first element of the day range for startMillis is bound as the all-day cutoff, and
        // startMillis as the cutoff for timed items.
        ArrayList expiredModels = getHomeExpiredTaskList((Long) AppUtils.getDayRange(startMillis).first, startMillis, endMillis);
        if (expiredModels != null && expiredModels.size() > 0) {
            smartModels.addAll(expiredModels);
        }

        // do query job
        String orderBy = String.format(" date(?/1000, 'unixepoch') ASC, %s ASC ", TaskDataTableDao.Properties.startTime.columnName);
        Logger.debug(TAG, "getHomeSmartList(): isShowLoadIcon is " + isLoadAll + ", startMillis is " + startMillis + ", endMillis is " + endMillis);
        // When isLoadAll is false the upper bound is lifted to Long.MAX_VALUE, so every
        // overlapping row from startMillis onward is returned and the more-list logic below is
        // skipped.
        endMillis = isLoadAll ? endMillis : Long.MAX_VALUE;
        String selection = buildHomeSelection();
        Logger.debug(TAG, "getHomeSmartList(): selection is " + selection);
        String[] selectionArgs = new String[] {String.valueOf(startMillis), String.valueOf(endMillis)};
        ArrayList allModels = query(selection, selectionArgs, orderBy);
        Logger.debug(TAG, "getHomeSmartList(): allModels size is " + (allModels == null ? "NULL" : allModels.size()) + ", isShowLoadIcon is " + isLoadAll);
        if (!isLoadAll) {
            // calendars details
            if (allModels != null && allModels.size() > 0) {
                smartModels.addAll(allModels);
            }
        } else {
            // calc
            if (allModels != null && allModels.size() > 0) {
                smartModels.addAll(allModels);
            }

            int size = smartModels.size();
            Logger.debug(TAG, "getHomeSmartList(): size is " + size);
            // A short list (under 5 entries) is padded from the rows after endMillis. Entries are
            // appended while the list holds fewer than 5, and after that only while their start
            // time equals that of the last entry. With 3 entries and more rows starting at A, B,
            // B, C, the loop adds A (4) and B (5), adds the second B because its time equals the
            // last one, and stops at C with 3 of 4 added, so hasMore is true.
            if (size < (MAX_SMART_LIST_SIZE / 3)) {
                size = Integer.MAX_VALUE;
                // populate the through homeModels to smartModels with limits
                ArrayList moreModels = populateHomeMoreList(endMillis, size);
                if (moreModels != null && moreModels.size() > 0) {
                    int total = moreModels.size();      // 待添加的size
                    int moreLen = 0;                    // 实际添加的size
                    for (Object obj : moreModels) {
                        TaskEntry entry = (TaskEntry) obj;
                        long moreMillis = entry.task.getStartTime().getTime();
                        int plen = smartModels.size();
                        Logger.debug(TAG, "getHomeSmartList(): smartSize is " + plen);
                        if (plen == 0) {
                            smartModels.add(entry);
                            moreLen++;
                        } else {
                            // plen is at least 1 in this branch, so this always reads the most
                            // recently appended entry, which may be one just added from
                            // moreModels.
                            TaskEntry cur = smartModels.get(plen == 0 ? 0 : plen - 1);
                            long smartMillis = cur.task.getStartTime().getTime();
                            Logger.debug(TAG, "getHomeSmartList(): moreMillis is " + moreMillis + ", smartMillis is " + smartMillis + ", title is " + cur.task.getTitle());
                            if (plen >= (MAX_SMART_LIST_SIZE / 3) && moreMillis != smartMillis) {
                                break;
                            }
                            smartModels.add(entry);
                            moreLen++;
                        }
                    }

                    moreModels.clear();
                    // hasMore is true only when the loop stopped before using all the candidate
                    // rows.
                    hasMore = (moreLen < total);
                }
            } else {
                // The list already holds 5 or more entries, so populateHomeMoreList is only used
                // to test whether any later row exists; any non-empty result sets hasMore.
                size = 1;
                // test whether have more
                ArrayList moreModels = populateHomeMoreList(endMillis, size);
                if (moreModels != null && moreModels.size() > 0) {
                    hasMore = true;
                    moreModels.clear();
                }
            }
        }

        // Only the query's own list is cleared; its entries were already copied into smartModels,
        // so the returned list keeps them.
        if (allModels != null) {
            allModels.clear();
        }

        return Pair.create(smartModels, hasMore);
    }

    /**
     * Returns unscheduled tasks, most recently modified first, or null when there are none, so
     * callers must null-check instead of testing for an empty list.
     */
    public ArrayList getSmartUnscheduleList() {
        // do query job
        String query = buildUnscheduledSelection();
        String orderBy = String.format("%s DESC", TaskDataTableDao.Properties.modifiedTime.columnName);
        ArrayList unscheduledLists = query(query, null, orderBy);

        // test
        if (unscheduledLists == null || (unscheduledLists != null && unscheduledLists.size() <= 0)) {
            return null;
        } else {
            Logger.debug(TAG, "getSmartUnscheduleList(): unscheduledLists size is " + unscheduledLists.size());
        }

        return unscheduledLists;
    }

    /**
     * Returns a collection of events
     */
    public ArrayList getPendingTasks(int limit, int from) {
        // Here the paging is embedded in the selection with "from" as the offset and no separate
        // order clause; for example limit 10 and from 30 skip the first 30 rows by descending
        // modifiedTime.
        String template = "%s = 0 AND (%s = %d OR %s = %d) AND %s = %d order by %s DESC LIMIT %d offset %d";

        String selection = String.format(template,
                TaskDataTableDao.Properties.deleted.columnName,
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALENDAR.getValue(),
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_TASK.getValue(),
                TaskDataTableDao.Properties.status.columnName, StatusType.STATUS_TYPE_NEW.getValue(),
                TaskDataTableDao.Properties.modifiedTime.columnName,
                limit, from);

        return query(selection, null, null);
    }

    /**
     * Undeleted new rows of the given type, one page at a time.
     */
    public ArrayList getTasksByType(int type, int pageSize, int offset) {
        String selection = String.format("%s = 0 AND %s = %d AND %s = %d",
                TaskDataTableDao.Properties.deleted.columnName,
                TaskDataTableDao.Properties.taskType.columnName, type,
                TaskDataTableDao.Properties.status.columnName, StatusType.STATUS_TYPE_NEW.getValue());

        String base = String.format("%s DESC", TaskDataTableDao.Properties.modifiedTime.columnName);
        // Calendar rows are paged by startTime, newest first, while every other type is paged by
        // last modification, newest first.
        String orderBy = (type == TaskType.TASK_TYPE_CALENDAR.getValue()) ? (String.format("%s DESC", TaskDataTableDao.Properties.startTime.columnName)) : base;
        return queryPage(selection, orderBy, pageSize, offset);
    }

    /**
     * Returns new, undeleted call or calendar rows that start strictly after endMillis, ordered by
     * start time, as a fresh list, or null when there are none. maxLists is not used in this
     * method.
     */
    public ArrayList populateHomeMoreList(long endMillis, int maxLists) {
        // do query job
        String orderBy = String.format(" date(?/1000, 'unixepoch') ASC, %s ASC ", TaskDataTableDao.Properties.startTime.columnName);
        String query = buildMoreSelection(endMillis);
        Logger.debug(TAG, "populateHomeMoreList(): selection is " + query);
        ArrayList moreModels = query(query, null, orderBy);

        // test
        Logger.debug(TAG, "populateHomeMoreList(): moreModels is " + (moreModels != null ? moreModels.size() : "NULL"));
        ArrayList resModels = null;
        if (moreModels != null && moreModels.size() > 0) {
            resModels = new ArrayList();
            resModels.addAll(moreModels);
            moreModels.clear();
        }

        return resModels;
    }

    /**
     * Gets calendar rows whose startTime lies between startTime and endTime inclusive, and
     * regroups them by status; returns null when the query finds nothing.
     */
    public ArrayList getCalendarListForRange(long startTime, long endTime) {
        String orderBy = String.format(" date(?/1000, 'unixepoch') ASC, %s ASC ", TaskDataTableDao.Properties.startTime.columnName);
        String query = String.format("%s = '%s' AND %s between '%s' and '%s' AND %s = 0",
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALENDAR.getValue(),
                TaskDataTableDao.Properties.startTime.columnName, startTime, endTime,
                TaskDataTableDao.Properties.deleted.columnName);

        ArrayList rawModels = query(query, null, orderBy);
        ArrayList resModels = null;

        if (rawModels != null && rawModels.size() > 0) {
            resModels = new ArrayList();

            // declare lists
            ArrayList<TaskEntry> newModels = new ArrayList<TaskEntry>();
            ArrayList<TaskEntry> doingModels = new ArrayList<TaskEntry>();
            ArrayList<TaskEntry> finishModels = new ArrayList<TaskEntry>();
            ArrayList<TaskEntry> canceledModels = new ArrayList<TaskEntry>();

            // The order of the result is: timed new items, then all-day new items, then finished,
            // then canceled, each group in query order; rows with any other status are dropped.
            Iterator iter = rawModels.iterator();
            while (iter.hasNext()) {
                TaskEntry model = (TaskEntry) iter.next();
                int status = model.task.getStatus();
                // All-day rows are handled here and then skipped with continue, so a new all-day
                // item lands in doingModels and never in newModels.
                if (model.task.isAllDay()) {
                    if (status == StatusType.STATUS_TYPE_NEW.getValue()) {
                        doingModels.add(model);
                    } else if (status == StatusType.STATUS_TYPE_FINISH.getValue()) {
                        finishModels.add(model);
                    } else if (status == StatusType.STATUS_TYPE_CANCEL.getValue()) {
                        canceledModels.add(model);
                    }
                    continue;
                }

                if (status == StatusType.STATUS_TYPE_NEW.getValue()) {
                    newModels.add(model);
                } else if (status == StatusType.STATUS_TYPE_FINISH.getValue()) {
                    finishModels.add(model);
                } else if (status == StatusType.STATUS_TYPE_CANCEL.getValue()) {
                    canceledModels.add(model);
                }
            }

            transferAll(resModels, newModels);
            transferAll(resModels, doingModels);
            transferAll(resModels, finishModels);
            transferAll(resModels, canceledModels);
        }

        return resModels;
    }

    /**
     * Expired timed items are those whose endTime is before startTime; expired all-day items are
     * those whose endTime is before todayStartTime. The result is never null, and it is empty when
     * nothing has expired.
     */
    public ArrayList getHomeExpiredTaskList(long todayStartTime, long startTime, long endTime) {
        Logger.debug(TAG, "getHomeExpiredTaskList(): onedayStartMillis is " + todayStartTime + ", startMillis is " + startTime + ", endMillis is " + endTime);
        // do query job
        String query = buildExpiredSelection();
        String orderBy = String.format("%s ASC", TaskDataTableDao.Properties.endTime.columnName);
        String[] selectionArgs = new String[] {String.valueOf(startTime), String.valueOf(todayStartTime)};
        ArrayList expiredLists = query(query, selectionArgs, orderBy);

        Logger.debug(TAG, "getSmartList(): expiredModels is " + (expiredLists == null ? "NULL" : expiredLists.size()));
        ArrayList<TaskEntry> result = new ArrayList<TaskEntry>();
        if (expiredLists != null && expiredLists.size() > 0) {
            // Several expired rows are folded into one placeholder entry that carries the start
            // time of the last row; because rows are ordered by ascending endTime, that is the row
            // that ended latest.
            if (expiredLists.size() > 1) {
                TaskEntry container = new TaskEntry();
                container.task.setStartTime(((TaskEntry) expiredLists.get(expiredLists.size() - 1)).task.getStartTime());
                container.task.setTimeType(TimeType.TIME_TYPE_SPECIFIC.getValue());
                result.add(container);
            } else {
                // A single expired row is returned as itself, marked dirty and switched to the
                // specific time type.
                Iterator iter = expiredLists.iterator();
                while (iter.hasNext()) {
                    TaskEntry entry = (TaskEntry) iter.next();
                    entry.task.setDirty(true);
                    entry.task.setTimeType(TimeType.TIME_TYPE_SPECIFIC.getValue());
                    result.add(entry);
                }
            }
        }

        return result;
    }

    /**
     * Pages undeleted rows with the given status by last modification, newest first.
     */
    public ArrayList getTasksByStatus(StatusType taskStatus, int pageSize, int offset) {
        String selection = String.format("%s = 0 AND %s = %d",
                TaskDataTableDao.Properties.deleted.columnName,
                TaskDataTableDao.Properties.status.columnName, taskStatus.getValue());

        String orderBy = String.format("%s DESC", TaskDataTableDao.Properties.modifiedTime.columnName);
        return queryPage(selection, orderBy, pageSize, offset);
    }

    /**
     * Builds the list as expired items, then timed items in the range that have not ended yet,
     * then all-day items in the range; manager and the range arguments do not change this order.
     */
    public ArrayList getSmartList(DaoManager manager, long startMillis, long endMillis) {
        ArrayList<TaskEntry> smartModels = new ArrayList<TaskEntry>();

        // step_one: expired infos
        ArrayList<TaskEntry> expiredModels = getExpiredList(false, startMillis, endMillis);
        if (expiredModels != null && expiredModels.size() > 0) {
            smartModels.addAll(expiredModels);
        }

        // do query job
        String orderBy = String.format("%s ASC", TaskDataTableDao.Properties.startTime.columnName);
        String selection = buildNormalSelection();

        Logger.debug(TAG, "getSmartList(): normal, selection is " + selection);
        String[] selectionArgs = new String[] {String.valueOf(startMillis), String.valueOf(endMillis)};
        // Rows start in [startMillis, endMillis) and arrive in ascending startTime order, which
        // the groups below keep.
        ArrayList<TaskEntry> normalModels = query(selection, selectionArgs, orderBy);

        // handle doing events: all day, and partial event
        ArrayList<TaskEntry> doingModels = new ArrayList<TaskEntry>();
        ArrayList<TaskEntry> allDayModels = new ArrayList<TaskEntry>();

        // test log
        Logger.debug(TAG, "getSmartList(): allModels size is " + (normalModels != null ? normalModels.size() : "NULL"));
        if (normalModels != null && normalModels.size() > 0) {
            Logger.debug(TAG, "getSmartList(): normalModels size is " + normalModels.size());
            long nowMillis = System.currentTimeMillis();

            Iterator iter = normalModels.iterator();
            while (iter.hasNext()) {
                TaskEntry cur = (TaskEntry) iter.next();

                // test all day event
                if (cur.task.isAllDay()) {
                    allDayModels.add(cur);
                    continue;
                }

                // test none all day event
                long startTime = cur.task.getStartTime().getTime();
                long endTime = cur.task.getEndTime().getTime();
                // A timed row is kept if it is in progress or has not started yet, so rows that
                // already ended before now are dropped. An item from 9:00 to 10:00 is dropped at
                // 10:30 and kept at 9:30.
                if ((nowMillis >= startTime && nowMillis < endTime) || nowMillis < startTime) {
                    doingModels.add(cur);
                }
            }

            // test
            Logger.debug(TAG, "getSmartList(): doingModels is " + doingModels.size());
            Logger.debug(TAG, "getSmartList(): alldayModels is " + allDayModels.size());
        }

        // add doing infos
        if (doingModels.size() > 0) {
            smartModels.addAll(doingModels);
        }

        ArrayList<TaskEntry> sortedAlldayModels = new ArrayList<TaskEntry>();
        if (allDayModels != null && allDayModels.size() > 0) {
            sortedAlldayModels.addAll(allDayModels);
        }

        // add all day infos
        if (sortedAlldayModels.size() > 0) {
            smartModels.addAll(sortedAlldayModels);
        }

        Logger.debug(TAG, "getSmartList(): normal after taskModels size is " + smartModels.size());
        return smartModels;
    }

    /**
     * Timed items count as expired once their endTime is before the current time; all-day items
     * count as expired once their endTime is before startMillis. endMillis is not used in the
     * query.
     */
    public ArrayList<TaskEntry> getExpiredList(boolean testToday, long startMillis, long endMillis) {
        // expired models: descend sort by expired time
        String query = buildExpiredSelection();
        String[] selectionArgs = new String[] {String.valueOf(System.currentTimeMillis()), String.valueOf(startMillis)};
        String orderBy = String.format("%s DESC", TaskDataTableDao.Properties.endTime.columnName);
        ArrayList rawExpiredModels = query(query, selectionArgs, orderBy);

        Logger.debug(TAG, "getSmartList(): isLoadAll is " + testToday + ", expiredModels is " + (rawExpiredModels == null ? "NULL" : rawExpiredModels.size()));
        ArrayList expiredModels = null;
        // With testToday set, every expired row is returned, each marked dirty; if the query found
        // nothing, the raw result is returned, which may be null.
        if (testToday && rawExpiredModels != null && rawExpiredModels.size() > 0) {
            expiredModels = new ArrayList<TaskEntry>();

            Iterator iter = rawExpiredModels.iterator();
            while (iter.hasNext()) {
                TaskEntry expired = (TaskEntry) iter.next();
                expired.task.setDirty(true);
                expiredModels.add(expired);
            }
        } else if (testToday) {
            expiredModels = rawExpiredModels;
        } else {
            expiredModels = new ArrayList<TaskEntry>();
            if (rawExpiredModels != null && rawExpiredModels.size() > 0) {
                // With testToday false, two or more expired rows collapse into one empty
                // placeholder entry, one row is returned marked dirty, and no rows give an empty
                // list.
                if (rawExpiredModels.size() > 1) {
                    TaskEntry container = new TaskEntry();
                    expiredModels.add(container);
                } else {
                    Iterator iter = rawExpiredModels.iterator();
                    while (iter.hasNext()) {
                        TaskEntry entry = (TaskEntry) iter.next();
                        entry.task.setDirty(true);
                        expiredModels.add(entry);
                    }
                }
            }
        }

        return expiredModels;
    }

    @Override
    public ArrayList query(String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        ArrayList<TaskEntry> taskLists = null;

        Cursor cursor = taskDao.getDatabase().query(taskDao.getTablename(), columns, selection, selectionArgs, null, null, sortOrder);
        if (cursor != null && cursor.getCount() > 0) {
            taskLists = new ArrayList();

            cursor.moveToFirst();

            do {
                TaskEntry entry = new TaskEntry();

                // locals
                entry.task = taskDao.readTaskData(cursor, 0);
                entry.body = contentDao.load(entry.task.getId());

                // un-local
                if (entry.task.getHasAttach() > 0) {
                    String attachQuery = String.format("%s = %d AND %s = 0", AttachmentTableDao.Properties.serverTaskId.columnName, entry.task.getServerId(),
                            AttachmentTableDao.Properties.isDelete.columnName);
                    entry.shares = AttachmentRepository.queryAttachments(attachmentDao, null, attachQuery, null, null);
                    separateAttachments(entry);
                }

                taskLists.add(entry);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return taskLists;
    }

    /**
     * Negative ids are ignored; otherwise the task row and the content row with the same key are
     * both deleted.
     */
    public void deleteTask(long id) {
        if (id >= 0) {
            taskDao.deleteByKey(id);
            contentDao.deleteByKey(id);
        }
    }

    @Override
    public void update(BaseModel model) {
        if (model instanceof TaskEntry) {
            if (((TaskEntry) model).dirty) {
                taskDao.update(((TaskEntry) model).task);
                ((TaskEntry) model).dirty = false;
            }

            if (((TaskEntry) model).bodyDirty) {
                contentDao.insertOrReplace(((TaskEntry) model).body);
                ((TaskEntry) model).bodyDirty = false;
            }

            if (((TaskEntry) model).recordsDirty) {
                attachmentDao.updateInTx(((TaskEntry) model).records);
                ((TaskEntry) model).recordsDirty = false;
            }
        }
    }

    /**
     * Marks the task unsynced and saves it at once through update(), so the status change reaches
     * the database on this call.
     */
    public void setStatus(BaseModel model, StatusType status) {
        if (model instanceof TaskEntry) {
            ((TaskEntry) model).task.setStatus(status.getValue());
            ((TaskEntry) model).task.setSynced(false);
            ((TaskEntry) model).dirty = true;
            update(model);
        }
    }

    /**
     * Marks the task unsynced and saves its new type at once through update().
     */
    public void setType(BaseModel model, TaskType type) {
        if (model instanceof TaskEntry) {
            ((TaskEntry) model).task.setTaskType(type.getValue());
            ((TaskEntry) model).task.setSynced(false);
            ((TaskEntry) model).dirty = true;
            update(model);
        }
    }

    /**
     * Updates the content row as given; a null content is ignored.
     */
    public void updateContent(TaskContent content) {
        if (content != null) {
            contentDao.update(content);
        }
    }

    @Override
    public boolean insert(Object model) {
        boolean res = false;

        if (model instanceof TaskEntry) {
            res = true;

            TaskEntry entry = (TaskEntry) model;
            taskDao.insertOrReplace(entry.task);
            if (entry.body != null) {
                entry.body.setTaskId(entry.task.getId());
                contentDao.insertOrReplace(entry.body);
            }
        }

        return res;
    }

    /**
     * Returns what the DAO's insertOrReplace returns for a Task or TaskContent, the task's id
     * after insert() for a TaskEntry, and -1 for any other object.
     */
    public long saveEntity(Object model) {
        long res = -1;
        if (model instanceof Task) {
            res = taskDao.insertOrReplace((Task) model);
        } else if (model instanceof TaskContent) {
            res = contentDao.insertOrReplace((TaskContent) model);
        } else if (model instanceof TaskEntry) {
            insert(model);
            res = ((TaskEntry) model).task.getId();
        }

        return res;
    }

    /**
     * Undeleted document-type rows, most recently modified first; status is not tested, so
     * finished and canceled documents are included.
     */
    public ArrayList getDocumentList() {
        String query = String.format("%s = '%s' AND %s = 0",
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_DOCUMENT.getValue(),
                TaskDataTableDao.Properties.deleted.columnName);
        String orderBy = String.format("%s DESC", TaskDataTableDao.Properties.modifiedTime.columnName);
        return query(query, null, orderBy);
    }

    public ArrayList getTasksWithFlag(int attrib, int pageSize, int offset) {
        // Tests hasAttach as a bit field: attrib 2 matches hasAttach values 2, 3 or 6 but not 1,
        // because the AND must be non-zero.
        String selection = String.format("%s = 0 AND %s = %d AND (%s & %d)",
                TaskDataTableDao.Properties.deleted.columnName,
                TaskDataTableDao.Properties.status.columnName, StatusType.STATUS_TYPE_NEW.getValue(),
                TaskDataTableDao.Properties.hasAttach.columnName, attrib);

        String orderBy = String.format("%s DESC", TaskDataTableDao.Properties.modifiedTime.columnName);
        return queryPage(selection, orderBy, pageSize, offset);
    }

    /**
     * Same rows as getCalendarListForRange, but in plain ascending start order with no status
     * grouping.
     */
    public ArrayList getCalendarList(long startTime, long endTime) {
        String orderBy = String.format("%s ASC", TaskDataTableDao.Properties.startTime.columnName);
        String query = String.format("%s = '%s' AND %s between '%s' and '%s' AND %s = 0",
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALENDAR.getValue(),
                TaskDataTableDao.Properties.startTime.columnName, startTime, endTime,
                TaskDataTableDao.Properties.deleted.columnName);
        return query(query, null, orderBy);
    }

    /**
     * Same behaviour as deleteTask: a negative id deletes nothing.
     */
    public void deleteTaskByKey(long id) {
        if (id >= 0) {
            taskDao.deleteByKey(id);
            contentDao.deleteByKey(id);
        }
    }

    /**
     * Sets the finish status, marks the task unsynced and saves it at once through update().
     */
    public void markCompleted(BaseModel model) {
        if (model instanceof TaskEntry) {
            ((TaskEntry) model).task.setStatus(StatusType.STATUS_TYPE_FINISH.getValue());
            ((TaskEntry) model).task.setSynced(false);
            ((TaskEntry) model).dirty = true;
            update(model);
        }
    }

    /**
     * Builds hour labels for a day view spanning the given number of Julian days, starting at
     * 08:00 to 20:00 and widened to fit the earliest and latest start hours of the timed calendar
     * items in that span.
     */
    public String[] calcTimeRange(int julianDay, int days) {
        String[] times = null;
        long beginMillis = System.currentTimeMillis();

        long start = AppUtils.julianDayToMillis(julianDay);
        // One millisecond is subtracted so the range stops just before the first day after the
        // span.
        long end = AppUtils.julianDayToMillis(julianDay + days) - 1;
        String query = String.format("%s = '%s' AND %s = 0 AND %s = 0 AND (%s >= '%s' AND %s < '%s')",
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALENDAR.getValue(),
                TaskDataTableDao.Properties.allDay.columnName,
                TaskDataTableDao.Properties.deleted.columnName,
                TaskDataTableDao.Properties.startTime.columnName, start,
                TaskDataTableDao.Properties.startTime.columnName, end);
        String orderBy = String.format("%s ASC ", TaskDataTableDao.Properties.startTime.columnName);
        ArrayList taskLists = query(query, null, orderBy);

        int size = 0;
        int from = 8;           /* start from 8:00 */
        int to = 20;            /* end by 20:00 */
        if (taskLists != null && taskLists.size() > 0) {
            size = taskLists.size();
            Iterator iter = taskLists.iterator();
            while (iter.hasNext()) {
                TaskEntry entry = (TaskEntry) iter.next();

                Time time = new Time();
                time.set(entry.task.getStartTime().getTime());

                int hour = time.hour;
                // Only start hours are compared, so an item that starts at 19:00 and runs past
                // 20:00 does not widen the range.
                if (hour < from) {
                    from = hour;
                }

                if (hour > to) {
                    to = hour;
                }
            }
            taskLists.clear();
        }

        Logger.debug(TAG, "calcTimeRange(): before, size is " + size + ", startHour is " + from + ", endHour is " + to);
        // The range is widened to even hours on both sides, with the top capped at 23. Starts at 7
        // and 21 give 6 to 22, that is 17 labels; a latest hour of 23 stays 23 because 24 is out
        // of range.
        if (from % 2 == 1) {
            --from;
        }

        if (to % 2 == 1) {
            int nextHour = to + 1;
            to = (nextHour < 24) ? nextHour : 23;
        }

        Logger.debug(TAG, "calcTimeRange(): after, startHour is " + from + ", endHour is " + to);
        // The array holds one slot per hour from "from" to "to" inclusive, which is exactly how
        // many times the loop below runs.
        times = new String[to - from + 1];

        int index = 0;
        StringBuffer sb = new StringBuffer();
        while (from <= to) {
            String time = String.valueOf(from);
            sb.setLength(0);

            // Single-digit hours are zero-padded, so every label has the form HH:00, for example
            // "06:00".
            if (time.length() == 1) {
                sb.append("0").append(time).append(":00");
            } else {
                sb.append(time).append(":00");
            }

            times[index++] = sb.toString();
            sb.setLength(0);
            ++from;
        }

        Logger.debug(TAG, "calcTimeRange(): hours len is " + times.length);
        Logger.debug(TAG, "calcTimeRange(): cost time is " + (System.currentTimeMillis() - beginMillis));
        return times;
    }

    /**
     * Matches undeleted new calendar or task rows by modifiedTime after start, not by when they
     * are scheduled, ordered by most recent modification.
     */
    public ArrayList getUpcomingTasks(long start) {
        String selection = String.format("%s = 0 AND (%s = %d OR %s = %d) AND %s = %d AND %s > %d",
                TaskDataTableDao.Properties.deleted.columnName,
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_CALENDAR.getValue(),
                TaskDataTableDao.Properties.taskType.columnName, TaskType.TASK_TYPE_TASK.getValue(),
                TaskDataTableDao.Properties.status.columnName, StatusType.STATUS_TYPE_NEW.getValue(),
                TaskDataTableDao.Properties.modifiedTime.columnName, start);

        String orderBy = String.format("%s DESC", TaskDataTableDao.Properties.modifiedTime.columnName);
        return query(selection, null, orderBy);
    }

}
