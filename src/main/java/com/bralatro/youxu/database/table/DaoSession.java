package com.bralatro.youxu.database.table;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per table, each with its own identity scope. Entities cached in one session are
 * not shared with another.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userInfoConfig;
    private final DaoConfig taskDataConfig;
    private final DaoConfig taskDataContentConfig;
    private final DaoConfig tagConfig;
    private final DaoConfig taskTagConfig;
    private final DaoConfig attachmentConfig;

    private final UserInfoTableDao userInfoDao;
    private final TaskDataTableDao taskDataDao;
    private final TaskDataContentTableDao taskDataContentDao;
    private final TagTableDao tagDao;
    private final TaskTagTableDao taskTagDao;
    private final AttachmentTableDao attachmentDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map daoConfigMap) {
        super(db);

        // Clones the shared config before initIdentityScope. Each session then gets its own cache,
        // and the master's config is left untouched.
        userInfoConfig = ((DaoConfig) daoConfigMap.get(UserInfoTableDao.class)).clone();
        userInfoConfig.initIdentityScope(type);

        taskDataConfig = ((DaoConfig) daoConfigMap.get(TaskDataTableDao.class)).clone();
        taskDataConfig.initIdentityScope(type);

        taskDataContentConfig = ((DaoConfig) daoConfigMap.get(TaskDataContentTableDao.class)).clone();
        taskDataContentConfig.initIdentityScope(type);

        tagConfig = ((DaoConfig) daoConfigMap.get(TagTableDao.class)).clone();
        tagConfig.initIdentityScope(type);

        taskTagConfig = ((DaoConfig) daoConfigMap.get(TaskTagTableDao.class)).clone();
        taskTagConfig.initIdentityScope(type);

        attachmentConfig = ((DaoConfig) daoConfigMap.get(AttachmentTableDao.class)).clone();
        attachmentConfig.initIdentityScope(type);

        userInfoDao = new UserInfoTableDao(userInfoConfig, this);
        taskDataDao = new TaskDataTableDao(taskDataConfig, this);
        taskDataContentDao = new TaskDataContentTableDao(taskDataContentConfig, this);
        tagDao = new TagTableDao(tagConfig, this);
        taskTagDao = new TaskTagTableDao(taskTagConfig, this);
        attachmentDao = new AttachmentTableDao(attachmentConfig, this);

        // Maps entity classes to DAOs for the session's generic insert, load and delete calls.
        // Task, TaskContent and TaskLink map to DAOs whose names differ from theirs.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(Task.class, taskDataDao);
        registerDao(TaskContent.class, taskDataContentDao);
        registerDao(Tag.class, tagDao);
        registerDao(TaskLink.class, taskTagDao);
        registerDao(Attachment.class, attachmentDao);
    }
    
    /**
     * Empties every identity scope. Later loads build new objects from the database instead of
     * returning cached ones.
     */
    public void clear() {
        userInfoConfig.getIdentityScope().clear();
        taskDataConfig.getIdentityScope().clear();
        taskDataContentConfig.getIdentityScope().clear();
        tagConfig.getIdentityScope().clear();
        taskTagConfig.getIdentityScope().clear();
        attachmentConfig.getIdentityScope().clear();
    }

    public UserInfoTableDao getUserInfoDao() {
        return userInfoDao;
    }

    public TaskDataTableDao getTaskDataDao() {
        return taskDataDao;
    }

    public TaskDataContentTableDao getTaskDataContentDao() {
        return taskDataContentDao;
    }

    public TagTableDao getTagDao() {
        return tagDao;
    }

    public TaskTagTableDao getTaskTagDao() {
        return taskTagDao;
    }

    public AttachmentTableDao getAttachmentDao() {
        return attachmentDao;
    }

}
