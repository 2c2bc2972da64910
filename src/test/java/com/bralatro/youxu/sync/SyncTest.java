package com.bralatro.youxu.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralatro.wxnote.AppTestCase;
import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.model.ShareItem;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.TagRepository;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.database.task.TaskTagRepository;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.net.HttpUtils;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.net.callback.json.BasicJsonCallback;
import com.bralatro.youxu.server.YouxuServer;
import com.bralatro.youxu.util.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Map;

public class SyncTest extends AppTestCase {

    /**
     * Signs in and has one sync bring down a note with a tag, an image and a link. It returns once
     * the attachments are done.
     */
    private YouxuServer.User userWithNote() throws Exception {
        YouxuServer.User user = signIn();
        server.addNote(user.account, new JSONObject().put("title", "Recipe").put("content", "Dumplings")
                .put("tags", new JSONArray().put("food")).put("images", new JSONArray().put("a.png"))
                .put("links", new JSONArray().put(new JSONObject().put("title", "Guide").put("url", "http://example.org/guide"))));
        // The listener is registered before the sync starts, so a finish broadcast sent early is
        // not missed.
        boolean[] done = onBroadcast("YOUXU_BROADCAST_SYNC_ATTACHMENT_FINISH");
        SyncController.getInstance().requestSync(new int[] {101});
        waitFor(() -> done[0]);
        return user;
    }

    @Test
    public void serverNotesComeDownWithTagAndAttachments() throws Exception {
        userWithNote();
        DaoManager manager = new DaoManager();
        ArrayList list = new TaskDataRepository(manager).getPendingTasks(15, 0);
        TaskEntry note = (TaskEntry) list.get(0);
        assertEquals(1, list.size());
        assertEquals("Recipe", note.task.getTitle());
        assertEquals("Dumplings", note.body.getContent());
        // Only the end is compared, because the URL begins with the server's own base address.
        assertTrue(((ShareItem) note.getImages().get(0)).getLink().getDownloadUrl().endsWith("/files/a.png"));
        assertEquals("Guide", ((ShareItem) note.getLinks().get(0)).getLink().getTitle());
        TaskTag link = (TaskTag) new TaskTagRepository(manager).query(null, "local_task_id = " + note.task.getId(), null, null).get(0);
        TagItem tag = (TagItem) new TagRepository(manager).query(null, "local_id = " + link.getLocalTagId(), null, null).get(0);
        assertEquals("food", tag.getName());
        manager.closeDatabase();
    }

    @Test
    public void localChangesGoUpAndTheServerHoldsThem() throws Exception {
        YouxuServer.User user = userWithNote();
        DaoManager manager = new DaoManager();
        TaskEntry note = (TaskEntry) new TaskDataRepository(manager).getPendingTasks(15, 0).get(0);
        new TaskDataRepository(manager).setType(note, TaskType.TASK_TYPE_DOCUMENT);
        TagItem tag = new TagItem();
        tag.setName("later");
        tag.setSynced(false);
        new TagRepository(manager).insert(tag);
        TaskTag link = new TaskTag();
        link.setLocalTaskId(note.task.getId());
        link.setLocalTagId(tag.getLocalId());
        ArrayList<TaskTag> links = new ArrayList<TaskTag>();
        links.add(link);
        new TaskTagRepository(manager).insertAll(links);
        manager.closeDatabase();

        boolean[] done = onBroadcast("YOUXU_BROADCAST_SYNC_TASK_TAG_FINISH");
        SyncController.getInstance().requestSync(new int[] {1, 2, 3});
        waitFor(() -> done[0]);

        // The server keeps the task type as the number the app posted, and DOCUMENT goes up as 9.
        assertEquals("9", user.rows("tasks").get(0).get("task_type"));
        // Row 0 is the note's "food" tag and rows keep insertion order, so the new tag is row 1.
        // The same holds for the links below.
        Map<String, String> serverTag = user.rows("mark").get(1);
        assertEquals("later", serverTag.get("name"));
        Map<String, String> serverLink = user.rows("task_mark").get(1);
        // The link carries server ids, so it can only go up after the tag and the task have
        // theirs.
        assertEquals(serverTag.get("server_id"), serverLink.get("server_tag_id"));
        assertEquals(user.rows("tasks").get(0).get("server_id"), serverLink.get("server_task_id"));
    }

    @Test
    public void anErrorCodeRaisesTheErrorBroadcast() throws Exception {
        boolean[] error = onBroadcast("broadcast_message_http_error");
        // A user id and token that match no account make the server answer with an error code.
        RequestParams params = new RequestParams();
        params.put("user_id", "0");
        params.put("token", "wrong");
        HttpUtils.getAsync(AppContext.getContext(), "user/check_active", params, null, new BasicJsonCallback(false, null) {
            @Override
            protected void onSuccess(JSONObject response) {
            }
        });
        waitFor(() -> error[0]);
    }

    /** the thread of a sync run that waits on the server, while the server is held */
    private static Thread syncRunWaitingOnTheServer() {
        // The blocked thread is the server's handler, kept out of the server's synchronized
        // methods by the test, while the sync thread waits on that handler. The two checks may
        // therefore match different threads.
        Thread run = null;
        boolean waiting = false;
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                run = frame.getClassName().equals(SyncController.class.getName()) ? thread.getKey() : run;
                waiting |= frame.getClassName().equals(YouxuServer.class.getName()) && thread.getKey().getState() == Thread.State.BLOCKED;
            }
        }
        return waiting ? run : null;
    }

    @Test
    public void aLogoutStopsTheRunOfTheAccountThatLeft() throws Exception {
        YouxuServer.User user = signIn();
        server.addNote(user.account, new JSONObject().put("title", "Left behind"));
        Thread[] run = new Thread[1];
        // While the test holds the server's lock, the sync cannot get its answer, so logout lands
        // mid-run.
        synchronized (server) {
            SyncController.getInstance().requestSync(new int[] {100});
            waitFor(() -> (run[0] = syncRunWaitingOnTheServer()) != null);
            SyncController.getInstance().logout();
        }
        // join gives up after 15 seconds without failing, and the check below decides the test.
        run[0].join(15000);
        DaoManager manager = new DaoManager();
        assertNull(new TaskDataRepository(manager).query(null, null, null, null));
        manager.closeDatabase();
    }
}
