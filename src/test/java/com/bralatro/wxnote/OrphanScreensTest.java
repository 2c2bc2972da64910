package com.bralatro.wxnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.bralatro.wxnote.developer.WXDeveloperFragment;
import com.bralatro.youxu.database.model.TaskTag;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.TagRepository;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.database.task.TaskTagRepository;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.server.YouxuServer;
import com.bralatro.youxu.tag.TagEditManager;
import com.bralatro.youxu.ui.ConfirmDialog;
import com.bralatro.youxu.util.AppUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

public class OrphanScreensTest extends AppTestCase {

    /**
     * An hour in milliseconds (60 * 60 * 1000), the unit of Date and of alarm trigger times.
     */
    private static final long HOUR = 3600000L;

    private WXNoteMainActivity main;

    /** a calendar note on the main screen, once the first sync is over */
    private TaskEntry calendarNote(long start) throws Exception {
        signIn();
        TaskEntry entry = new TaskEntry();
        entry.task.setTitle("Dentist");
        entry.task.setTaskType(TaskType.TASK_TYPE_CALENDAR.getValue());
        entry.task.setStartTime(new Date(start));
        // The note lasts half an hour; the delay test checks that this length survives the move.
        entry.task.setEndTime(new Date(start + HOUR / 2));
        DaoManager manager = new DaoManager();
        new TaskDataRepository(manager).insert(entry);
        manager.closeDatabase();
        // The listener is registered before the activity is built, so a finish broadcast sent
        // during setup is not missed.
        boolean[] synced = onBroadcast("YOUXU_BROADCAST_SYNC_ATTACHMENT_FINISH");
        main = Robolectric.buildActivity(WXNoteMainActivity.class).setup().get();
        waitFor(() -> synced[0]);
        // Hands back the row as stored, not the object that was inserted.
        return reload(entry);
    }

    private static TaskEntry reload(TaskEntry entry) {
        DaoManager manager = new DaoManager();
        // Looks the row up by the local id that insert set on entry and takes the first match;
        // with no match, get(0) fails.
        TaskEntry stored = (TaskEntry) new TaskDataRepository(manager).query(null, "local_id = " + entry.task.getId(), null, null).get(0);
        manager.closeDatabase();
        return stored;
    }

    @Test
    public void deleteAccountRemovesTheAccountAndLogsOut() throws Exception {
        YouxuServer.User user = signIn();
        main = Robolectric.buildActivity(WXNoteMainActivity.class).setup().get();
        // The pop below can only leave this fragment if it went onto the back stack.
        AppUtils.replaceFragment(main.getFragmentManager(), new WXDeveloperFragment(), R.id.id_fragment_placeholder, true);
        // The fragment's views exist only once the transaction has run, so the test waits for the
        // item before clicking it.
        waitFor(() -> main.findViewById(R.id.wx_item_layout) != null);
        main.findViewById(R.id.wx_item_layout).performClick();
        // leaving the screen before the server answers
        main.getFragmentManager().popBackStackImmediate();
        // The deletion must still finish and log out after the screen is gone; the activity
        // finishing marks that point.
        waitFor(() -> main.isFinishing());
        assertNull(server.findUser(user.account));
        assertNull(AppUtils.getPreferenceString("user_id"));
        assertEquals(WXNoteLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agendaDialogSavesAnAllDayNoteAndSchedulesItsReminder() throws Exception {
        // 30 hours ahead keeps the all-day start, midnight of that day, at least 6 hours in the
        // future, so a reminder can still be set.
        TaskEntry entry = calendarNote(System.currentTimeMillis() + 30 * HOUR);
        ConfirmDialog.showAgendaDialog(main, R.layout.layout_agenda_panel, entry, null, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.all_day_cb).performClick();
        dialog.findViewById(R.id.ok).performClick();

        TaskEntry stored = reload(entry);
        // An all-day note runs from 00:00 to one millisecond before the next midnight: 86400000 -
        // 1 = 86399999 ms.
        assertEquals(24 * HOUR - 1, stored.task.getEndTime().getTime() - stored.task.getStartTime().getTime());
        assertEquals(0, AppUtils.getMinuteOfDay(stored.task.getStartTime()));
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The reminder fires at the start itself, not ahead of it.
        assertEquals(stored.task.getStartTime().getTime(), alarm.triggerAtTime);
        // Sending the alarm's PendingIntent by hand must post exactly one notification.
        alarm.operation.send();
        waitFor(() -> shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).size() == 1);
    }

    @Test
    public void delayDialogMovesANoteByOneHour() throws Exception {
        long start = System.currentTimeMillis() + 5 * HOUR;
        TaskEntry entry = calendarNote(start);
        ConfirmDialog.showDelayDialog(main, R.layout.layout_delay_panel, entry, null);
        // The grid cell is picked by its label, not by position.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.delay_gv), main.getString(R.string.delay_one_hour_text));
        TaskEntry stored = reload(entry);
        // Start and end both move by the hour, so the end is start + 1 h + 30 min.
        assertEquals(start + HOUR, stored.task.getStartTime().getTime());
        assertEquals(start + HOUR + HOUR / 2, stored.task.getEndTime().getTime());
    }

    @Test
    public void gridTagEditorLinksANewTagToTheNote() throws Exception {
        TaskEntry entry = calendarNote(System.currentTimeMillis());
        View editor = main.getLayoutInflater().inflate(R.layout.layout_tag_setting_main, null);
        TagEditManager manager = new TagEditManager(main, editor, entry);
        manager.loadTags();
        waitFor(() -> ((GridView) editor.findViewById(R.id.tag_gridview)).getAdapter() != null);
        // no add button before a new name is typed
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.tag_input_button).getVisibility());
        ((TextView) editor.findViewById(R.id.tag_input_edittext)).setText("home");
        // A name not yet used brings up the add button.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tag_input_button).getVisibility());
        editor.findViewById(R.id.tag_input_button).performClick();
        waitFor(() -> ((GridView) editor.findViewById(R.id.tag_gridview)).getAdapter().getCount() == 1);
        // the same name again from the keyboard makes no second tag
        ((TextView) editor.findViewById(R.id.tag_input_edittext)).setText("home");
        ((TextView) editor.findViewById(R.id.tag_input_edittext)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Pending loads are run first, so a second tag added in the background would be counted.
        finishLoads();
        assertEquals(1, ((GridView) editor.findViewById(R.id.tag_gridview)).getAdapter().getCount());
        // Exactly one selected entry, printed as [home].
        assertEquals("[home]", manager.getSelectedTagIds().toString());

        DaoManager db = new DaoManager();
        // The note and the tag are joined only through the link row's local ids.
        TaskTag link = (TaskTag) new TaskTagRepository(db).query(null, "local_task_id = " + entry.task.getId(), null, null).get(0);
        TagItem tag = (TagItem) new TagRepository(db).query(null, "local_id = " + link.getLocalTagId(), null, null).get(0);
        db.closeDatabase();
        assertEquals("home", tag.getName());
    }

    @Test
    public void versionCheckAgainstANewerServerVersionShowsTheUpdateDialog() throws Exception {
        signIn();
        main = Robolectric.buildActivity(WXNoteMainActivity.class).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        AppUtils.checkVersion(main, true);
        // Compares by reference, so a dialog already shown at startup does not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("WXNote 1.1 is out", ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals(main.getString(R.string.dialog_title_update_version), ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
    }
}
