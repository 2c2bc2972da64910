package com.bralatro.wxnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.wxnote.details.WXNoteEditFragment;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.TagRepository;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.server.YouxuServer;
import com.bralatro.youxu.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class DetailsActionsTest extends AppTestCase {

    /**
     * A CALENDAR note with one tag, two images and one link.
     */
    private YouxuServer.User userWithRecipe() throws Exception {
        YouxuServer.User user = signIn();
        server.addNote(user.account, new JSONObject().put("title", "Recipe").put("type", "CALENDAR").put("tags", new JSONArray().put("food"))
                .put("images", new JSONArray().put("a.png").put("b.png"))
                .put("links", new JSONArray().put(new JSONObject().put("title", "Guide").put("url", "http://example.org/guide"))));
        return user;
    }

    private static View screen(WXNoteMainActivity main) {
        return main.findViewById(R.id.id_fragment_placeholder);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Opens its own manager and closes it on both paths, so each call, including calls inside
     * waitFor, reads fresh rows. Returns null when no title matches.
     */
    private static TaskEntry stored(String title) {
        DaoManager manager = new DaoManager();
        for (Object entry : new TaskDataRepository(manager).query(null, null, null, null)) {
            if (title.equals(((TaskEntry) entry).task.getTitle())) {
                manager.closeDatabase();
                return (TaskEntry) entry;
            }
        }
        manager.closeDatabase();
        return null;
    }

    @Test
    public void noteOpensItsDetailsAndViewers() throws Exception {
        userWithRecipe();
        // Registered before the activity starts, so the first attachment sync cannot be missed.
        boolean[] synced = onBroadcast("YOUXU_BROADCAST_SYNC_ATTACHMENT_FINISH");
        ActivityController<WXNoteMainActivity> controller = Robolectric.buildActivity(WXNoteMainActivity.class).setup();
        WXNoteMainActivity main = controller.get();
        waitFor(() -> synced[0] && rowTitles(main).contains("Recipe"));
        tapRow(main, "Recipe");
        waitFor(() -> screen(main).findViewById(R.id.note_body) != null && text(screen(main), R.id.note_body).equals("Recipe"));
        View details = screen(main);
        assertEquals("food", text(details, R.id.label_name));
        assertEquals(View.VISIBLE, details.findViewById(R.id.calendar_group).getVisibility());
        ViewGroup content = (ViewGroup) details.findViewById(R.id.content_group);
        // Depends on the details layout: images are the last child of the content group, and links
        // the one before it.
        ViewGroup images = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ViewGroup links = (ViewGroup) content.getChildAt(content.getChildCount() - 2);
        assertEquals(2, images.getChildCount());
        assertEquals("Guide", text(links, R.id.attachment_link_title));

        images.getChildAt(0).performClick();
        // The first of two images.
        waitFor(() -> "1/2".equals(text(main.getWindow().getDecorView(), R.id.index_title)));
        // the page swiped to stays counted when the screen comes back
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        controller.pause().resume();
        // The swipe to the second image survives the pause and resume.
        assertEquals("2/2", text(main.getWindow().getDecorView(), R.id.index_title));

        // what the platform's back does; Robolectric's shadow of Activity.onBackPressed only finishes
        main.getFragmentManager().popBackStackImmediate();
        waitFor(() -> findText(screen(main), "Guide") != null);
        ((View) findText(screen(main), "Guide").getParent()).performClick();
        waitFor(() -> screen(main).findViewById(R.id.note_body) == null);
        // Once the note body is gone, the web view is the placeholder's first child.
        WebView web = (WebView) ((ViewGroup) screen(main)).getChildAt(0);
        assertEquals("http://example.org/guide", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void arrangingAtADateTimeAndDurationStoresStartAndEndAndSyncsThem() throws Exception {
        YouxuServer.User user = signIn();
        server.addNote(user.account, new JSONObject().put("title", "Call the bank"));
        WXNoteMainActivity main = openMainWith("Call the bank");
        swipeMenu(main, "Call the bank", main.getString(R.string.swipe_menu_calendar));
        Dialog arrange = ShadowDialog.getLatestDialog();
        // The specific-time option must be picked before the start fields are used.
        findText(layout(arrange.getWindow().getDecorView()), main.getString(R.string.time_specific)).performClick();

        arrange.findViewById(R.id.start_date_tv).performClick();
        waitFor(() -> main.getFragmentManager().findFragmentByTag("datePickerDialogFragment") != null);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ((DialogFragment) main.getFragmentManager()
                .findFragmentByTag("datePickerDialogFragment")).getDialog();
        // Calendar months count from zero, so 4 is May, and the stored date reads 2030-5-20.
        date.updateDate(2030, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        arrange.findViewById(R.id.start_time_tv).performClick();
        waitFor(() -> main.getFragmentManager().findFragmentByTag("timePickerDialogFragment") != null);
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ((DialogFragment) main.getFragmentManager()
                .findFragmentByTag("timePickerDialogFragment")).getDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        arrange.findViewById(R.id.start_duration_tv).performClick();
        waitFor(() -> main.getFragmentManager().findFragmentByTag("durationPickerDialogFragment") != null);
        AlertDialog duration = (AlertDialog) ((DialogFragment) main.getFragmentManager()
                .findFragmentByTag("durationPickerDialogFragment")).getDialog();
        // The third duration item must be one hour, as the end-time check below requires.
        shadowOf(duration).clickOnItem(2);
        // Registered before save, which starts the sync.
        boolean[] synced = onBroadcast("YOUXU_BROADCAST_SYNC_TASK_FINISH");
        arrange.findViewById(R.id.save_tv).performClick();
        waitFor(() -> synced[0]);

        TaskEntry note = stored("Call the bank");
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTime(note.task.getStartTime());
        // Calendar fields 1, 2, 5, 11 and 12 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY and
        // MINUTE. The month is zero-based, hence the + 1.
        assertEquals("2030-5-20 9:30", start.get(1) + "-" + (start.get(2) + 1) + "-" + start.get(5) + " " + start.get(11) + ":" + start.get(12));
        // 60 × 60000 = 3,600,000 ms, which is one hour from start to end.
        assertEquals(60 * 60000L, note.task.getEndTime().getTime() - note.task.getStartTime().getTime());
        Map<String, String> row = user.rows("tasks").get(0);
        // The server keeps the end time as epoch milliseconds, in text form.
        assertEquals(String.valueOf(note.task.getEndTime().getTime()), row.get("end_time"));
    }

    @Test
    public void documentAndDeleteTakeNotesOffTheList() throws Exception {
        YouxuServer.User user = signIn();
        server.addNote(user.account, new JSONObject().put("title", "Keep"));
        server.addNote(user.account, new JSONObject().put("title", "Drop"));
        WXNoteMainActivity main = openMainWith("Drop");
        swipeMenu(main, "Keep", main.getString(R.string.swipe_menu_document));
        swipeMenu(main, "Drop", main.getString(R.string.swipe_menu_delete));
        // Neither note is listed any more, although both stay stored, as read below.
        assertEquals(0, rowTitles(main).size());
        assertEquals(9, stored("Keep").task.getTaskType().intValue());
        assertEquals(3, stored("Drop").task.getStatus().intValue());
        // The second server row belongs to the second note added.
        waitFor(() -> "3".equals(user.tables.get("tasks").get(1).get("status")));
    }

    @Test
    public void tagDialogCreatesATagAndTheDetailsShowIt() throws Exception {
        YouxuServer.User user = signIn();
        server.addNote(user.account, new JSONObject().put("title", "Untagged"));
        WXNoteMainActivity main = openMainWith("Untagged");
        tapRow(main, "Untagged");
        waitFor(() -> screen(main).findViewById(R.id.note_body) != null && text(screen(main), R.id.note_body).equals("Untagged"));
        screen(main).findViewById(R.id.add_tags).performClick();
        Dialog tags = ShadowDialog.getLatestDialog();
        ((TextView) tags.findViewById(R.id.editTagText)).setText("errands");
        tags.findViewById(R.id.editAddTags).performClick();
        waitFor(() -> findText(tags.findViewById(R.id.tag_group), "errands") != null);
        // a name that is there already makes no second tag, from the keyboard either
        ((TextView) tags.findViewById(R.id.editTagText)).setText("errands");
        ((TextView) tags.findViewById(R.id.editTagText)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Waits for the background tag insert, so the count reflects both attempts.
        finishLoads();
        DaoManager manager = new DaoManager();
        // Still one tag after the duplicate name.
        assertEquals(1, new TagRepository(manager).query(null, null, null, null).size());
        manager.closeDatabase();
        tags.findViewById(R.id.btnPositive).performClick();
        waitFor(() -> "errands".equals(text(screen(main), R.id.label_name)));
    }

    /** opens the edit screen on a note as the details screen is opened, and answers its text field */
    private static EditText openEdit(WXNoteMainActivity main, String title) throws Exception {
        Bundle args = new Bundle();
        // The note's local id goes under the record-guid key.
        args.putLong("extra_record_guid", stored(title).task.getId());
        AppUtils.replaceFragment(main.getFragmentManager(), Fragment.instantiate(main, WXNoteEditFragment.class.getName(), args),
                R.id.id_fragment_placeholder, true);
        // Reads the stored title afresh on each poll.
        waitFor(() -> screen(main).findViewById(R.id.note_body) != null
                && text(screen(main), R.id.note_body).equals(stored(title).body.getTitle()));
        return (EditText) screen(main).findViewById(R.id.note_body);
    }

    @Test
    public void editScreenStoresAndUploadsTheTextAndTheRemovedImageAndCancelKeepsTheNote() throws Exception {
        YouxuServer.User user = signIn();
        server.addNote(user.account, new JSONObject().put("title", "Trip").put("images", new JSONArray().put("lake.png"))
                .put("links", new JSONArray().put(new JSONObject().put("title", "Map").put("url", "http://example.org/map"))));
        boolean[] synced = onBroadcast("YOUXU_BROADCAST_SYNC_ATTACHMENT_FINISH");
        WXNoteMainActivity main = openMainWith("Trip");
        waitFor(() -> synced[0]);

        // cancel, or a save with nothing changed, keeps the note as it was
        openEdit(main, "Trip").setText("Lake");
        // The back icon discards the typed text.
        main.findViewById(R.id.icon_back).performClick();
        openEdit(main, "Trip");
        // index_time saves. With nothing changed, the note stays synced.
        main.findViewById(R.id.index_time).performClick();
        assertEquals("Trip", stored("Trip").body.getTitle());
        assertTrue(stored("Trip").task.getSynced());
        openEdit(main, "Trip").setText("TRIP");
        main.findViewById(R.id.index_time).performClick();
        assertEquals("TRIP", stored("Trip").body.getTitle());
        // The changed note reads unsynced until its upload finishes.
        waitFor(() -> stored("Trip").task.getSynced());
        // the run goes on to download the note it uploaded: let it end before the next edit
        finishSyncs();

        EditText text = openEdit(main, "Trip");
        // On the edit screen, index_time shows the save label.
        assertEquals(main.getString(R.string.action_save), text(main.getWindow().getDecorView(), R.id.index_time));
        text.setText("Trip to the lake");
        // On the edit screen, the images are the third child of the content group. Tapping one
        // removes it.
        ViewGroup images = (ViewGroup) ((ViewGroup) screen(main).findViewById(R.id.content_group)).getChildAt(2);
        images.getChildAt(0).performClick();
        main.findViewById(R.id.index_time).performClick();
        TaskEntry note = stored("Trip");
        assertEquals("Trip to the lake", note.body.getTitle());
        assertEquals(2, note.task.getHasAttach().intValue());
        assertNull(note.getImages());
        // The server's row for the removed image.
        Map<String, String> image = user.rows("attachment").get(0);
        waitFor(() -> "1".equals(image.get("is_delete")) && "2".equals(user.rows("tasks").get(0).get("has_attach")));
        assertEquals("Trip to the lake", user.rows("tasks").get(0).get("content_title"));
    }
}
