package com.bralatro.wxnote;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.server.YouxuServer;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.AppUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Runs the app under Robolectric against the server stand-in on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * One server for the whole JVM, shared by every test. Its URL is set as a system property
     * before any app code runs. A failed start fails the class load.
     */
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
        // The counter plus nanoTime keeps each account name unique, so the server data of
        // different tests never mix.
        YouxuServer.User user = server.user("test" + (++accounts) + "_" + System.nanoTime());
        AppUtils.setPreferenceString("user_id", String.valueOf(user.id));
        AppUtils.setPreferenceString("token", user.token);
        return user;
    }

    /** idles the main looper until the condition holds (background threads and HTTP included) */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is 15 seconds. The looper always idles once before the first check, and an
        // exception thrown by the condition goes straight to the caller.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The pause gives background threads and HTTP time to progress between polls.
            Thread.sleep(20);
        }
    }

    /** a flag set by the next broadcast of the action */
    protected static boolean[] onBroadcast(String action) {
        // An array, so the anonymous receiver can set it. The receiver stays registered, so the
        // flag stays true. Register it before the step that sends the broadcast.
        final boolean[] received = {false};
        AppContext.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = true;
            }
        }, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        return received;
    }

    /** lays a view out on a tall screen, as a window would */
    protected static View layout(View view) {
        // An exact 480 by 4000 makes a ListView create a child for every row, and rowTitles reads
        // only children.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        return view;
    }

    /** lays the list out and answers the titles of its rows */
    protected static ArrayList<String> rowTitles(Activity activity) {
        ListView list = (ListView) layout(activity.findViewById(R.id.listView));
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.id_tv_listview_item_title);
            // Rows without a title view, such as headers, are skipped, so indexes count note rows
            // only.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** waits until the list shows thumbnails and all of them have arrived */
    protected static void waitForThumbnails(Activity activity) throws Exception {
        waitFor(() -> {
            int[] counts = new int[2];
            countImages(activity.findViewById(R.id.listView), counts);
            // Needs at least one shown thumbnail, so an empty list does not pass.
            return counts[0] > 0 && counts[0] == counts[1];
        });
    }

    /** counts the thumbnails shown on the rows: [shown, loaded] */
    private static void countImages(View view, int[] counts) {
        // isShown leaves out image views that are hidden on rows without images.
        if (view instanceof ImageView && view.getId() == R.id.id_iv_listview_item_image && view.isShown()) {
            counts[0]++;
            counts[1] += ((ImageView) view).getDrawable() != null ? 1 : 0;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                countImages(((ViewGroup) view).getChildAt(i), counts);
            }
        }
    }

    /** the main screen of a signed-in user, once its list shows the given note */
    protected static WXNoteMainActivity openMainWith(String title) throws Exception {
        WXNoteMainActivity main = Robolectric.buildActivity(WXNoteMainActivity.class).setup().get();
        waitFor(() -> rowTitles(main).contains(title));
        return main;
    }

    /** a finger moving over a view, from one point to another */
    protected static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** taps the row of a note on the home list */
    protected static void tapRow(Activity activity, String title) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // rowTitles skips the headers, so their count is added back. This works only while the
        // list is unscrolled, where the child index equals the adapter position.
        int row = rowTitles(activity).indexOf(title) + list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, row);
    }

    /** swipes a note's row to the left and taps a button of its menu */
    protected static void swipeMenu(Activity activity, String title, String button) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        View row = list.getChildAt(rowTitles(activity).indexOf(title) + list.getHeaderViewsCount());
        // A leftward drag from x 400 to 50, five pixels inside the row's top, opens its menu.
        drag(list, 400, row.getTop() + 5, 50, row.getTop() + 5);
        // Called only to lay the list out again, so findText sees the menu buttons.
        rowTitles(activity);
        findText(list, button).performClick();
    }

    /** the visible view under root that shows this text */
    protected static View findText(View root, String text) {
        // Invisible and gone subtrees are skipped entirely. The search is depth-first, and the
        // first match wins.
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
                return root;
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    View found = findText(((ViewGroup) root).getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /** taps what shows this text: the view itself or the row around it that takes the click */
    protected static void tap(View root, String text) {
        View view = findText(layout(root), text);
        // Climbs to the nearest view with a click listener. Rows of an AdapterView have none, so
        // they get an item click instead. If no text is found or nothing up the chain takes the
        // click, this throws.
        while (!view.hasOnClickListeners()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView list = (AdapterView) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, position);
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** lets the AsyncTasks started so far end and deliver their results */
    protected static void finishLoads() throws Exception {
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this no-op finishes only after
        // every task queued before it. The idle then delivers their results on the main looper.
        FutureTask<Void> loads = new FutureTask<Void>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(loads);
        loads.get(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** lets the sync runs requested so far end, their downloads included */
    protected static void finishSyncs() throws Exception {
        // A private field, read by reflection. The empty task submitted behind the queued runs
        // relies on that executor running tasks in order.
        Field executor = SyncController.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(SyncController.getInstance())).submit(() -> { }).get(30, TimeUnit.SECONDS);
    }

    @After
    public void releaseDatabase() throws Exception {
        // let the sync runs that the test started end before the database goes
        finishSyncs();
        finishLoads();
        // and the home list's user-info loader, which runs on a thread of its own
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                // Joins, for up to 5 seconds each, every other thread that currently has an app
                // frame on its stack. The break joins each thread once.
                if (frame.getClassName().startsWith("com.bralatro") && thread.getKey() != Thread.currentThread()) {
                    thread.getKey().join(5000);
                    break;
                }
            }
        }
        // Runs last, after every thread that might still use the database has ended.
        DaoManager.resetDatabase();
    }
}
