/*
 * Creates and drops SQLite triggers that keep local ids, server ids and delete flags consistent
 * across the task, tag, task-tag and attachment tables. The SQL is assembled with String.format
 * from the DAO table and column names. createAll and dropAll handle the tag, task-tag, task and
 * attachment groups in that order, and their flag decides whether IF NOT EXISTS or IF EXISTS is
 * added.
 */
package com.bralatro.youxu.database.trigger;

import android.database.sqlite.SQLiteDatabase;

import com.bralatro.youxu.database.table.AttachmentTableDao;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.database.table.TaskDataTableDao;
import com.bralatro.youxu.database.table.TaskTagTableDao;

public class TriggerSchema {
	/**
	 * Each CREATE TRIGGER fails if the table it is attached to does not exist, so the tables must
	 * be created first; with ifNotExists false, a second call fails on the first trigger that
	 * already exists.
	 */
	public static void createAll(SQLiteDatabase db, boolean ifNotExists) {
		// create all triggers
		createTagTriggers(db, ifNotExists);
		createTaskTagTriggers(db, ifNotExists);
		createTaskTriggers(db, ifNotExists);
		createAttachmentTriggers(db, ifNotExists);

	}

	public static void createAttachmentTriggers(SQLiteDatabase db,
			boolean ifNotExists) {
		//Attachement 表的触发器：插入时根据服务端任务 id 回填本地任务 id
		String s1 = String.format("create TRIGGER %s attachment_before_insert_trigger AFTER insert ON %s FOR EACH ROW WHEN NEW.%s notnull BEGIN " +
				"update %s  SET %s = (select %s from %s where %s = NEW.%s) where %s = NEW.%s; END;", ifNotExists ? "IF NOT EXISTS " : "", AttachmentTableDao.TABLENAME,
				AttachmentTableDao.Properties.serverTaskId.columnName, AttachmentTableDao.TABLENAME,
				AttachmentTableDao.Properties.localTaskId.columnName,
				TaskDataTableDao.Properties.localId.columnName, TaskDataTableDao.TABLENAME,
				TaskDataTableDao.Properties.serverId.columnName,
				AttachmentTableDao.Properties.serverTaskId.columnName,
				AttachmentTableDao.Properties.serverTaskId.columnName,
				AttachmentTableDao.Properties.serverTaskId.columnName);

		// Fires after an attachment insert with a non-null serverTaskId and sets localTaskId on
		// every attachment row sharing that serverTaskId, not only the new one; if no task row has
		// that serverId, the subquery yields NULL and localTaskId becomes NULL.
		db.execSQL(s1);

	}

	/**
	 * With ifExists false, each DROP TRIGGER throws if its trigger is absent, which stops the drop
	 * at the first missing name.
	 */
	public static void dropAll(SQLiteDatabase db, boolean ifExists) {
		// drop all triggers
		dropTagTriggers(db, ifExists);
		dropTaskTagTriggers(db, ifExists);
		dropTaskTriggers(db, ifExists);
		dropAttachmentTriggers(db, ifExists);
	}

	private static void createTaskTriggers(SQLiteDatabase db,
			boolean ifNotExists) {
		// The trailing space separates the clause from the trigger name in the formatted SQL.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// 任务的 serverId 更新时，同步到对应 TaskTags 的 serverTaskId
		String s = String
				.format("create TRIGGER %s task_update_tasktag_serverid_trigger AFTER UPDATE OF %s ON %s FOR EACH ROW BEGIN update %s  SET %s = NEW.%s where %s = NEW.%s; END;",
						constraint,
						TaskDataTableDao.Properties.serverId.columnName,
						TaskDataTableDao.TABLENAME, TaskTagTableDao.TABLENAME,
						TaskTagTableDao.Properties.serverTaskId.columnName,
						TaskDataTableDao.Properties.serverId.columnName,
						TaskTagTableDao.Properties.localTaskId.columnName,
						TaskDataTableDao.Properties.localId.columnName);
		// Fires only when serverId is assigned in an UPDATE, and copies the new serverId to every
		// task-tag row whose localTaskId equals the task's localId.
		db.execSQL(s);

		// 任务被标记删除时，将对应 TaskTags 标记删除并置为未同步
		String s2 = String
				.format("create TRIGGER %s task_delete_trigger AFTER UPDATE OF %s ON %s FOR EACH ROW WHEN NEW.%s = 1 BEGIN update %s SET %s=1, %s=0 where %s = OLD.%s; END;",
						constraint,
						TaskDataTableDao.Properties.deleted.columnName,
						TaskDataTableDao.TABLENAME,
						TaskDataTableDao.Properties.deleted.columnName,
						TaskTagTableDao.TABLENAME,
						TaskTagTableDao.Properties.isDelete.columnName,
						TaskTagTableDao.Properties.isAsyn.columnName,
						TaskTagTableDao.Properties.localTaskId.columnName,
						TaskDataTableDao.Properties.localId.columnName);
		// The WHEN test reads only NEW, so an update that leaves deleted at 1 fires it again and
		// resets the task's tags to isDelete 1 and isAsyn 0.
		db.execSQL(s2);

	}

	private static void createTaskTagTriggers(SQLiteDatabase db,
			boolean ifNotExists) {
		// 插入本地任务 id 为空的 TaskTag 时，根据服务端 id 回填本地任务 id 和本地标签 id
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Each UPDATE touches every task-tag row sharing the server id, and a server id with no
		// match sets the local id to NULL; a row inserted with localTaskId already set gets
		// neither lookup, so its localTagId stays as inserted.
		String s = String
				.format("create TRIGGER %s tasktag_update_local_tag_and_task_id_trigger AFTER INSERT ON %s FOR EACH ROW WHEN NEW.%s ISNULL BEGIN UPDATE %s SET %s = (select %s from %s where %s = NEW.%s) where %s = NEW.%s;  UPDATE %s SET %s = (select %s from %s where %s = NEW.%s) where %s = NEW.%s;  END;",
						constraint, TaskTagTableDao.TABLENAME,
						TaskTagTableDao.Properties.localTaskId.columnName,
						TaskTagTableDao.TABLENAME,
						TaskTagTableDao.Properties.localTaskId.columnName,
						TaskDataTableDao.Properties.localId.columnName,
						TaskDataTableDao.TABLENAME,
						TaskDataTableDao.Properties.serverId.columnName,
						TaskTagTableDao.Properties.serverTaskId.columnName,
						TaskTagTableDao.Properties.serverTaskId.columnName,
						TaskTagTableDao.Properties.serverTaskId.columnName,
						TaskTagTableDao.TABLENAME,
						TaskTagTableDao.Properties.localTagId.columnName,
						TagTableDao.Properties.localId.columnName,
						TagTableDao.TABLENAME,
						TagTableDao.Properties.serverId.columnName,
						TaskTagTableDao.Properties.serverTagId.columnName,
						TaskTagTableDao.Properties.serverTagId.columnName,
						TaskTagTableDao.Properties.serverTagId.columnName);
		db.execSQL(s);
	}

	private static void createTagTriggers(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// 标签的 serverId 更新时，同步到对应 TaskTags 的 serverTagId
		String s = String
				.format("create TRIGGER %s tag_update_mailtag_and_tasktag_serverid_trigger AFTER UPDATE OF %s ON %s FOR EACH ROW BEGIN"
						+ " update %s  SET %s = NEW.%s where %s = NEW.%s;" + "END;",
						constraint, TagTableDao.Properties.serverId.columnName,
						TagTableDao.TABLENAME, TaskTagTableDao.TABLENAME,
						TaskTagTableDao.Properties.serverTagId.columnName,
						TagTableDao.Properties.serverId.columnName,
						TaskTagTableDao.Properties.localTagId.columnName,
						TagTableDao.Properties.localId.columnName);
		// Task-tag rows are matched on localTagId, so rows whose localTagId is still NULL do not
		// receive the new serverTagId.
		db.execSQL(s);

		// 标签被标记删除时，将对应 TaskTags 标记删除并置为未同步
		String s2 = String
				.format("create TRIGGER %s tag_delete_trigger AFTER UPDATE OF %s ON %s FOR EACH ROW WHEN NEW.%s = 1 BEGIN update %s SET %s=1, %s=0 where %s = OLD.%s;END",
						constraint, TagTableDao.Properties.isDelete.columnName,
						TagTableDao.TABLENAME, TagTableDao.Properties.isDelete.columnName,
						TaskTagTableDao.TABLENAME,
						TaskTagTableDao.Properties.isDelete.columnName,
						TaskTagTableDao.Properties.isAsyn.columnName,
						TaskTagTableDao.Properties.localTagId.columnName,
						TagTableDao.Properties.localId.columnName);
		// Matched on OLD.localId against localTagId; as with tasks, an update that keeps isDelete
		// at 1 fires it again.
		db.execSQL(s2);
	}

	private static void dropAttachmentTriggers(SQLiteDatabase db,
			boolean ifExists) {
		// createAll makes no such trigger: drop it only where an older database has it
		String s1 = "DROP TRIGGER IF EXISTS "
				+ "'attachment_after_insert_trigger'";
		// This drop always uses IF EXISTS whatever ifExists is, so dropAll(db, false) does not
		// throw for this name.
		db.execSQL(s1);

		String s2 = "DROP TRIGGER " + (ifExists ? "IF EXISTS " : "")
				+ "'attachment_before_insert_trigger'";
		db.execSQL(s2);
	}

	private static void dropTaskTriggers(SQLiteDatabase db, boolean ifExists) {
		String s1 = "DROP TRIGGER " + (ifExists ? "IF EXISTS " : "")
				+ "'task_update_tasktag_serverid_trigger'";
		db.execSQL(s1);

		String s2 = "DROP TRIGGER " + (ifExists ? "IF EXISTS " : "")
				+ "'task_delete_trigger'";
		db.execSQL(s2);
	}

	private static void dropTaskTagTriggers(SQLiteDatabase db, boolean ifExists) {
		String s = "DROP TRIGGER " + (ifExists ? "IF EXISTS " : "")
				+ "'tasktag_update_local_tag_and_task_id_trigger'";
		db.execSQL(s);
	}

	private static void dropTagTriggers(SQLiteDatabase db, boolean ifExists) {
		String s1 = "DROP TRIGGER "
				+ (ifExists ? "IF EXISTS " : "")
				+ "'tag_update_mailtag_and_tasktag_serverid_trigger'";
		db.execSQL(s1);

		String s2 = "DROP TRIGGER " + (ifExists ? "IF EXISTS " : "")
				+ "'tag_delete_trigger'";
		db.execSQL(s2);
	}

}
