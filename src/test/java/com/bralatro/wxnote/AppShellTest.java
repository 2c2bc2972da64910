package com.bralatro.wxnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralatro.wxnote.wxapi.WXEntryActivity;
import com.bralatro.youxu.server.YouxuServer;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class AppShellTest extends AppTestCase {

    /**
     * Takes the next started intent off the shadow's queue, so a second call sees the one after
     * it. This throws if nothing was started.
     */
    private static String startedBy(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchRoutesToLoginOrMain() {
        // With no token stored, the welcome screen goes to login. The prefs written by signIn send
        // it to main instead.
        assertEquals(WXNoteLoginActivity.class.getName(), startedBy(Robolectric.buildActivity(WXNoteWelcomeActivity.class).setup().get()));
        signIn();
        assertEquals(WXNoteMainActivity.class.getName(), startedBy(Robolectric.buildActivity(WXNoteWelcomeActivity.class).setup().get()));
    }

    @Test
    public void weChatLoginSavesTheUserAndOpensMain() throws Exception {
        ActivityController<WXNoteLoginActivity> login = Robolectric.buildActivity(WXNoteLoginActivity.class).setup();
        login.get().findViewById(R.id.id_btn_wxnot_login).performClick();
        // The intent started by the login button is fed to WXEntryActivity as WeChat's reply.
        Intent wechatAnswer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer).setup();
        // The login completes in the background, so the test waits for the token pref before going
        // on.
        waitFor(() -> AppUtils.getPreferenceString("token") != null);
        // The login screen is resumed before it is checked for having started main.
        login.pause().resume();

        YouxuServer.User user = server.findUser("wxnote");
        assertEquals(String.valueOf(user.id), AppUtils.getPreferenceString("user_id"));
        assertEquals(user.token, AppUtils.getPreferenceString("token"));
        assertEquals(WXNoteMainActivity.class.getName(), startedBy(login.get()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeListShowsSyncedNotesAndPullDownBringsNewOnes() throws Exception {
        YouxuServer.User user = signIn();
        server.addNote(user.account, new JSONObject().put("title", "First note"));
        WXNoteMainActivity main = openMainWith("First note");

        server.addNote(user.account, new JSONObject().put("title", "Second note"));
        // A downward drag from y 10 to 400 pulls the list to refresh.
        drag(main.findViewById(R.id.listView), 100, 10, 100, 400);
        waitFor(() -> rowTitles(main).contains("Second note"));
        // The newly synced note is listed first.
        assertEquals("Second note", rowTitles(main).get(0));

        // the images come down with the attachment sync, after the notes: the list shows them then
        server.addNote(user.account, new JSONObject().put("title", "Photo note").put("images", new JSONArray().put("lake.png")));
        SyncController.getInstance().requestSync(new int[]{1});
        waitFor(() -> rowTitles(main).contains("Photo note"));
        // The note request runs first, so the row is already listed when the thumbnails are
        // awaited.
        SyncController.getInstance().requestSync(new int[]{4});
        waitForThumbnails(main);
    }

    @Test
    public void activationGuideShowsUntilTheAccountIsActive() throws Exception {
        YouxuServer.User user = signIn();
        ActivityController<WXNoteMainActivity> main = Robolectric.buildActivity(WXNoteMainActivity.class).setup();
        View guide = main.get().findViewById(R.id.id_layout_home_activate_guide);
        waitFor(() -> guide.getVisibility() == View.VISIBLE);
        // Makes starting an activity that nothing handles throw. This sends the guide down its
        // no-WeChat path: the share text is copied and a toast is shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        guide.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(main.get().getString(R.string.share_text), clipboard.getText().toString());
        assertEquals(main.get().getString(R.string.no_wechat), ShadowToast.getTextOfLatestToast());

        // Changed on the server object, which the app reads again after the resume.
        user.active = true;
        main.pause().resume();
        waitFor(() -> guide.getVisibility() == View.GONE);
        assertTrue(AppUtils.getPreferenceBoolean("key_pref_wechat_active"));
    }

    @Test
    public void httpErrorBroadcastShowsItsToast() throws Exception {
        signIn();
        WXNoteMainActivity main = Robolectric.buildActivity(WXNoteMainActivity.class).setup().get();
        // The message extra is a string resource id, not the text itself.
        main.sendBroadcast(new Intent("broadcast_message_http_error").putExtra("extra_http_error_message", R.string.error_login));
        waitFor(() -> main.getString(R.string.error_login).equals(ShadowToast.getTextOfLatestToast()));
    }
}
