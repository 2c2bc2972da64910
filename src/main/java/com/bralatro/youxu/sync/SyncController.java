package com.bralatro.youxu.sync;

import android.text.TextUtils;

import com.bralatro.youxu.net.ApiHttpClient;
import com.bralatro.youxu.sync.remote.impl.SyncImpl;
import com.bralatro.youxu.sync.util.Utils;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the sync requests of the app one after another on a background thread.
 * Codes: 1 tasks, 2 tags, 3 task-tags, 4 attachments, 100 and 101 everything.
 */
public class SyncController {
    private static final String TAG = "SyncController";
    /** the order of a run: tasks and tags before the links and attachments that refer to them */
    private static final String[] TABLES = {"YX_UserInfo", "YX_Tags", "YX_Tasks", "YX_TaskTags", "YX_Attachments"};
    /**
     * TABLE_CODES[i] is the request code of TABLES[i]. YX_UserInfo has 0, which no caller code
     * names, so only 100 or 101 include it.
     */
    private static final int[] TABLE_CODES = {0, 2, 1, 3, 4};
    private static SyncController instance;

    /**
     * A single thread, so runs never overlap. A request made during a run waits for that run to
     * finish.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile SyncImpl engine = new SyncImpl();

    public static synchronized SyncController getInstance() {
        if (instance == null) {
            instance = new SyncController();
        }
        return instance;
    }

    /**
     * Example: {2} fetches only YX_Tags; {4, 3} fetches YX_TaskTags and then YX_Attachments,
     * because TABLES sets the order, not the codes.
     */
    public synchronized void requestSync(final int[] codes) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                sync(codes);
            }
        });
    }

    private static boolean isRequested(int[] codes, int tableCode) {
        for (int code : codes) {
            // 100 and 101 match every table, code 0 included.
            if (code == tableCode || code == 100 || code == 101) {
                return true;
            }
        }
        return false;
    }

    private void sync(int[] codes) {
        String userId = AppUtils.getPreferenceString("user_id");
        // A run without a user id, with the -1 id, or without network is dropped, not retried.
        if (TextUtils.isEmpty(userId) || "-1".equals(userId) || !Utils.isNetworkAvailable(AppContext.getContext())) {
            return;
        }
        ApiHttpClient client = new ApiHttpClient();
        // a logout replaces the engine: the run of the account that left stops there
        SyncImpl runEngine = engine;
        try {
            // The engine is rechecked before each table, so a logout stops the run between tables.
            for (int i = 0; i < TABLES.length && runEngine == engine; i++) {
                if (isRequested(codes, TABLE_CODES[i])) {
                    // A failure is logged and the run goes on with the next table.
                    try {
                        runEngine.fetch(TABLES[i], 0, 0, client);
                    } catch (Throwable e) {
                        Logger.error(TAG, "sync of " + TABLES[i] + " failed: " + e);
                    }
                }
            }
        } finally {
            client.shutdown();
        }
    }

    /**
     * Only cancels the engine's work. The executor stays, so queued runs still execute.
     */
    public synchronized void close() {
        engine.cancelAll();
    }

    public synchronized void logout() {
        engine.cancelAll();
        // shutdownNow interrupts the running run and drops queued ones. A fresh executor keeps
        // later requests working.
        executor.shutdownNow();
        executor = Executors.newSingleThreadExecutor();
        engine = new SyncImpl();
    }
}
