package com.bralatro.wxnote;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.server.YouxuServer;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.AppUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Runs the app under Robolectric against the server stand-in on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final YouxuServer server;
    private static int accounts;

    static {
        try {
            server = new YouxuServer("stubs/server/seed.json");
            System.setProperty("youxu.base_url", server.start());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** a new WeChat account of its own, signed in as the login screen leaves it */
    protected YouxuServer.User signIn() {
        YouxuServer.User user = server.user("test" + (++accounts) + "_" + System.nanoTime());
        AppUtils.setPreferenceString("user_id", String.valueOf(user.id));
        AppUtils.setPreferenceString("token", user.token);
        return user;
    }

    /** idles the main looper until the condition holds (background threads and HTTP included) */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** a flag set by the next broadcast of the action */
    protected static boolean[] onBroadcast(String action) {
        final boolean[] received = {false};
        AppContext.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = true;
            }
        }, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        return received;
    }

    @After
    public void releaseDatabase() {
        DaoManager.resetDatabase();
    }
}
