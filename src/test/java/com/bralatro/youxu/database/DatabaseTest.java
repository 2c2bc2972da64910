package com.bralatro.youxu.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bralatro.wxnote.AppTestCase;
import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.model.ShareItem;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.table.Attachment;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TagTableDao;
import com.bralatro.youxu.database.table.TaskDataTableDao;
import com.bralatro.youxu.database.table.TaskTagTableDao;
import com.bralatro.youxu.database.task.AttachmentRepository;
import com.bralatro.youxu.database.task.StatusType;
import com.bralatro.youxu.database.task.TagRepository;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.database.task.TaskTagRepository;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.database.trigger.TriggerSchema;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;

public class DatabaseTest extends AppTestCase {

    /**
     * The update time orders the home list; the server id lets links and attachments find the
     * note.
     */
    private static TaskEntry note(TaskDataRepository repository, String title, long modified, long serverId) {
        TaskEntry entry = new TaskEntry();
        entry.task.setTitle(title);
        entry.task.setUpdatedAt(new Date(modified));
        entry.task.setServerId(serverId);
        // The body gets its own title so a test can tell that the body was loaded together with
        // the task.
        entry.body.setTitle(title + " body");
        repository.insert(entry);
        return entry;
    }

    private static ArrayList<String> titles(ArrayList list) {
        ArrayList<String> titles = new ArrayList<String>();
        for (Object entry : list) {
            titles.add(((TaskEntry) entry).task.getTitle());
        }
        return titles;
    }

    @Test
    public void homeListPagesPendingNotesNewestFirstWithoutDeletedOrDocuments() {
        DaoManager manager = new DaoManager();
        TaskDataRepository repository = new TaskDataRepository(manager);
        // 17 notes with update times of 0 to 16000 ms and server ids 100 to 116.
        for (int i = 0; i < 17; i++) {
            note(repository, "note " + i, 1000L * i, 100 + i);
        }
        // The document and the deleted note are the newest (50000 and 60000 ms), so they would
        // come first if not filtered out.
        repository.setType(note(repository, "document", 50000L, 200), TaskType.TASK_TYPE_DOCUMENT);
        repository.setStatus(note(repository, "deleted", 60000L, 201), StatusType.STATUS_TYPE_DELETE);

        ArrayList first = repository.getPendingTasks(15, 0);
        assertEquals(15, first.size());
        // Newest first: "note 16" has the latest time, 16000 ms.
        assertEquals("note 16", ((TaskEntry) first.get(0)).task.getTitle());
        assertEquals("note 16 body", ((TaskEntry) first.get(0)).body.getTitle());
        // The second page holds 17 - 15 = 2 notes; had the document and the deleted note been
        // counted, it would hold 4.
        assertEquals("[note 1, note 0]", titles(repository.getPendingTasks(15, 15)).toString());
        manager.closeDatabase();
    }

    @Test
    public void linksWrittenByServerIdsGetLocalIdsAndTagNames() {
        DaoManager manager = new DaoManager();
        TaskEntry entry = note(new TaskDataRepository(manager), "tagged", 1000L, 300);
        TagItem tag = new TagItem();
        tag.setName("work");
        tag.getData().setServerId(400L);
        new TagRepository(manager).insert(tag);
        TaskTag link = new TaskTag();
        // The link is written with server ids only; its local ids must come from the note (300)
        // and the tag (400).
        link.getRecord().setServerTaskId(300L);
        link.getRecord().setServerTagId(400L);
        new TaskTagRepository(manager).insert(link);

        // Only links not marked deleted, found by the note's local id.
        String selection = String.format("%s = 0 AND %s = %d", TaskTagTableDao.Properties.isDelete.columnName,
                TaskTagTableDao.Properties.localTaskId.columnName, entry.task.getId());
        TaskTag stored = (TaskTag) new TaskTagRepository(manager).query(null, selection, null, null).get(0);
        // The local tag id was filled in from server tag id 400.
        assertEquals(tag.getLocalId(), stored.getLocalTagId());
        TagItem named = (TagItem) new TagRepository(manager).query(null,
                TagTableDao.Properties.localId.columnName + " = " + stored.getLocalTagId(), null, null).get(0);
        assertEquals("work", named.getName());
        manager.closeDatabase();
    }

    @Test
    public void noteWithAnImageAndALinkComesBackWithOneInEachGroup() {
        DaoManager manager = new DaoManager();
        TaskDataRepository repository = new TaskDataRepository(manager);
        TaskEntry entry = new TaskEntry();
        entry.task.setServerId(500L);
        entry.task.setHasAttach(3);
        repository.insert(entry);
        AttachmentRepository attachments = new AttachmentRepository(manager);
        // Attachment content is JSON: the image carries download_url, the link carries Url and
        // Title.
        for (String[] kind : new String[][] {{"image/*", "{\"download_url\":\"http://x/a.png\"}"},
                {"text/link", "{\"Url\":\"http://x/page\",\"Title\":\"Page\"}"}}) {
            ShareItem item = new ShareItem();
            // Attachments are tied to the note only by server task id 500.
            item.getRecord().setServerTaskId(500L);
            item.getRecord().setMimeType(kind[0]);
            item.getRecord().setContent(kind[1]);
            attachments.insert(item);
        }

        TaskEntry loaded = (TaskEntry) repository.query(null,
                TaskDataTableDao.Properties.localId.columnName + " = " + entry.task.getId(), null, null).get(0);
        assertTrue(loaded.hasImages() && loaded.hasLinks());
        assertEquals("http://x/a.png", ((ShareItem) loaded.getImages().get(0)).getLink().getDownloadUrl());
        assertEquals("http://x/page", ((ShareItem) loaded.getLinks().get(0)).getLink().getUrl());
        // The image is not counted as a link, nor the link as an image.
        assertEquals(1, loaded.getLinks().size());
        assertEquals(1, loaded.getImages().size());
        manager.closeDatabase();
    }

    @Test
    public void laterEventsLeaveOutDeletedOnesAndACompletedNoteIsFinishedNotDeleted() {
        DaoManager manager = new DaoManager();
        TaskDataRepository repository = new TaskDataRepository(manager);
        for (String title : new String[] {"kept", "gone"}) {
            TaskEntry event = new TaskEntry();
            event.task.setTitle(title);
            event.task.setTaskType(TaskType.TASK_TYPE_CALENDAR.getValue());
            // Both events start at 5000 ms, after the 1000 ms passed below, so only the deleted
            // flag sets "gone" apart.
            event.task.setStartTime(new Date(5000L));
            event.task.setDeleted("gone".equals(title));
            repository.insert(event);
        }
        assertEquals("[kept]", titles(repository.populateHomeMoreList(1000L, 15)).toString());

        TaskEntry done = note(repository, "done", 1000L, 600);
        repository.markCompleted(done);
        TaskEntry stored = (TaskEntry) repository.query(null, "local_id = " + done.task.getId(), null, null).get(0);
        // Completing a note sets the finished status and leaves it not deleted.
        assertEquals(StatusType.STATUS_TYPE_FINISH.getValue(), stored.task.getStatus().intValue());
        assertFalse(stored.task.getDeleted());
        manager.closeDatabase();
    }

    @Test
    public void triggersDropRightAfterTheyAreCreated() {
        DaoManager manager = new DaoManager();
        SQLiteDatabase db = manager.getTaskDataDao().getDatabase();
        TriggerSchema.dropAll(db, false);
        // After dropAll, sqlite_master must list no trigger at all.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'trigger'"));
        // The triggers are created again before the database is closed.
        TriggerSchema.createAll(db, false);
        manager.closeDatabase();
    }

    @Test
    public void aNewEntryClonesAndANewAttachmentTakesADescription() {
        TaskEntry entry = new TaskEntry();
        entry.task.setTitle("original");
        TaskEntry copy = (TaskEntry) entry.clone();
        copy.task.setTitle("copy");
        // Changing the copy's title leaves the original unchanged, so the clone does not share its
        // task.
        assertEquals("original", entry.task.getTitle());

        Attachment image = new Attachment();
        // A new attachment has no description until one is set.
        assertNull(image.getImageDesc());
        image.setImageDesc("lake");
        assertEquals("lake", image.getImageDesc());
    }
}
