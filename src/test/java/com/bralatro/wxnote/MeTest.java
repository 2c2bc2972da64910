package com.bralatro.wxnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.wxnote.fragment.WXGeneralFragment;
import com.bralatro.youxu.database.model.UserInfoEntry;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.TagRepository;
import com.bralatro.youxu.database.task.UserInfoRepository;
import com.bralatro.youxu.server.YouxuServer;
import com.bralatro.youxu.util.AppUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class MeTest extends AppTestCase {

    private YouxuServer.User user;
    private ActivityController<WXNoteMainActivity> controller;
    private WXNoteMainActivity main;

    private View screen() {
        return main.findViewById(R.id.id_fragment_placeholder);
    }

    private boolean shows(String text) {
        return findText(layout(screen()), text) != null;
    }

    /** signs in, waits for the first sync, which lists only this account's note, and opens the Me page from the header portrait */
    private void openMe() throws Exception {
        user = signIn();
        // Carries the account name, so it is unique to this sign-in.
        String note = "A note of " + user.account;
        server.addNote(user.account, new JSONObject().put("title", note));
        controller = Robolectric.buildActivity(WXNoteMainActivity.class).setup();
        main = controller.get();
        waitFor(() -> rowTitles(main).contains(note));
        // Exactly this one note, so notes of earlier accounts must not be listed.
        assertEquals(Arrays.asList(note), rowTitles(main));
        main.findViewById(R.id.title_header_container).performClick();
        waitFor(() -> shows(user.account));
    }

    /**
     * Taps a row, then waits for a text the next screen shows.
     */
    private void open(String row, String shown) throws Exception {
        tap(screen(), row);
        waitFor(() -> shows(shown));
    }

    private UserInfoEntry storedUser() {
        DaoManager manager = new DaoManager();
        // The first stored user row, so exactly one is expected.
        UserInfoEntry entry = (UserInfoEntry) new UserInfoRepository(manager).query(null, null, null, null).get(0);
        manager.closeDatabase();
        return entry;
    }

    @Test
    public void nicknameEditedInTheTextScreenIsStoredAndUploaded() throws Exception {
        openMe();
        open(user.account, main.getString(R.string.user_nickname));
        tap(screen(), main.getString(R.string.user_nickname));
        waitFor(() -> screen().findViewById(R.id.edittext) != null);
        ((TextView) screen().findViewById(R.id.edittext)).setText("Lily");
        // index_time saves the text screen.
        main.findViewById(R.id.index_time).performClick();
        waitFor(() -> "Lily".equals(user.rows("userinfo").get(0).get("nickname")));
        assertEquals("Lily", storedUser().userInfo.getNickName());
    }

    @Test
    public void regionPickerReturnsProvinceCityAndDistrict() throws Exception {
        openMe();
        open(user.account, main.getString(R.string.region_select_title));
        tap(screen(), main.getString(R.string.region_select_title));
        // Pairs of list id and row position, picked in order. The expected text depends on the
        // order of the region data.
        for (int[] step : new int[][] {{R.id.list_province, 0}, {R.id.list_city, 1}, {R.id.list_district, 0}}) {
            waitFor(() -> screen().findViewById(step[0]) != null && screen().findViewById(step[0]).isShown());
            ListView list = (ListView) layout(screen()).findViewById(step[0]);
            list.performItemClick(list.getChildAt(step[1]), step[1], step[1]);
        }
        waitFor(() -> shows("Guangdong,Shenzhen,Nanshan"));
        assertEquals("Nanshan", storedUser().userInfo.getCountry());
    }

    @Test
    public void tagCreatedAndRenamedOnTheTagPageIsStoredAndUploaded() throws Exception {
        openMe();
        open(main.getString(R.string.label_manage), main.getString(R.string.tag_add));
        ((TextView) screen().findViewById(R.id.tag_name_edit)).setText("travel");
        // Registered before add, which starts the tag upload.
        boolean[] uploaded = onBroadcast("YOUXU_BROADCAST_SYNC_TAG_FINISH");
        screen().findViewById(R.id.tag_add_button).performClick();
        waitFor(() -> !screen().findViewById(R.id.tag_input_panel).isShown() && uploaded[0]);
        // Tapping the tag reopens the input panel for a rename. The rename must replace the tag,
        // leaving one server row and one stored tag.
        tap(screen(), "travel");
        ((TextView) screen().findViewById(R.id.tag_name_edit)).setText("trips");
        screen().findViewById(R.id.tag_add_button).performClick();
        waitFor(() -> !screen().findViewById(R.id.tag_input_panel).isShown() && shows("trips"));
        waitFor(() -> user.rows("mark").size() == 1 && "trips".equals(user.rows("mark").get(0).get("name")));
        DaoManager manager = new DaoManager();
        assertEquals("trips", ((TagItem) new TagRepository(manager).query(null, null, null, null).get(0)).getName());
        manager.closeDatabase();
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsNotSent() throws Exception {
        openMe();
        open(main.getString(R.string.settings_title), main.getString(R.string.feedback_title));
        tap(screen(), main.getString(R.string.feedback_title));
        waitFor(() -> screen().findViewById(R.id.btn_submit) != null);
        // Submit stays disabled while the field is empty.
        assertFalse(screen().findViewById(R.id.btn_submit).isEnabled());
        ((TextView) screen().findViewById(R.id.edittext_feedback)).setText("Great app");
        screen().findViewById(R.id.btn_submit).performClick();
        waitFor(() -> user.feedback.contains("Great app"));
    }

    @Test
    public void shareNowThroughWeChatPopsTheSharePage() throws Exception {
        openMe();
        // This row shows the text stored under the content pref.
        tap(screen(), AppUtils.getPreferenceString("content"));
        waitFor(() -> main.findViewById(R.id.index_time).isShown());
        main.findViewById(R.id.index_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_share_to_friend).performClick();
        // The intent started for the share is fed back as WeChat's reply.
        Robolectric.buildActivity(com.bralatro.wxnote.wxapi.WXEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        controller.pause().resume();
        waitFor(() -> !(main.getFragmentManager().findFragmentById(R.id.id_fragment_placeholder) instanceof WXGeneralFragment));
        assertEquals("1", AppUtils.getPreferenceString("key_pref_shared_condition_1"));
    }

    @Test
    public void logoutClearsThePrefsAndOpensLogin() throws Exception {
        openMe();
        open(main.getString(R.string.settings_title), main.getString(R.string.exit_current_button));
        screen().findViewById(R.id.logout_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The main screen finishes on logout.
        waitFor(() -> main.isFinishing());
        assertNull(AppUtils.getPreferenceString("user_id"));
        assertEquals(WXNoteLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppUtils.getPreferenceString("token") == null);

        // the next account signed in on this device has only its own notes and name
        String previous = user.account;
        // A second sign-in in the same test, as a new account on the same device.
        openMe();
        assertFalse(shows(previous));
    }
}
