package com.bralatro.wxnote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches WXNote as Android would (Robolectric is the host) against the server
 * stand-in seeded with stubs/server/seed.json, follows the activities it starts, signs in with
 * WeChat on the login screen (unless -Dlaunch.signIn=false), then prints the texts of the screen
 * where it lands and saves a picture of it to target/wxnote-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class WXNoteLauncher extends AppTestCase {

    /** starts the activities that the given one starts, as Android would, and answers the last */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> controller) throws Exception {
        // An activity started through the application context is recorded on the application, not
        // on the activity.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Follows the chain until an activity starts nothing more; that last one is returned.
        while (next != null) {
            System.out.println("started " + next.getComponent().getShortClassName());
            // The intent is passed on so the new activity sees its extras.
            controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
            next = shadowOf(controller.get()).getNextStartedActivity();
        }
        return controller;
    }

    private static void printTexts(View view, StringBuilder out) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void launch() throws Exception {
        // Registered before launch, so a sync that finishes during setup is still seen.
        boolean[] synced = onBroadcast("YOUXU_BROADCAST_SYNC_ATTACHMENT_FINISH");
        ActivityController<? extends Activity> controller = follow(Robolectric.buildActivity(WXNoteWelcomeActivity.class).setup());
        // Only the exact value "false" skips the sign-in; any other value, or none, signs in.
        if (controller.get() instanceof WXNoteLoginActivity && !"false".equals(System.getProperty("launch.signIn"))) {
            ActivityController<? extends Activity> login = controller;
            login.get().findViewById(R.id.id_btn_wxnot_login).performClick();
            // The click starts an entry activity, and sign-in counts as done once that activity
            // finishes.
            Activity entry = follow(login).get();
            waitFor(() -> entry.isFinishing());
            // Pausing and resuming the login screen, as when returning to it, lets it start the
            // activity that comes next.
            controller = follow(login.pause().resume());
        }
        Activity activity = controller.get();
        if (activity instanceof WXNoteMainActivity) {
            // the first sync over, the list shows the attachments too
            waitFor(() -> synced[0]);
            waitForThumbnails(activity);
        }
        View screen = activity.getWindow().getDecorView();
        if (activity instanceof WXNoteMainActivity) {
            // A fresh measure and layout at the window's size before drawing; rows laid out now
            // may need thumbnails, hence the second wait.
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, screen.getWidth(), screen.getHeight());
            waitForThumbnails(activity);
        }
        StringBuilder texts = new StringBuilder("Screen " + activity.getClass().getSimpleName() + ":\n");
        printTexts(screen, texts);
        System.out.println(texts);
        // At mdpi a dp is one pixel, so the w480dp-h800dp screen gives a picture of about 480 by
        // 800 pixels, 4 bytes each.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/wxnote-screen.png");
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture: target/wxnote-screen.png");
    }
}
