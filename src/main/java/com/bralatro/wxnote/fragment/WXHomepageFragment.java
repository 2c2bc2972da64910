/*
 * A home list of pending tasks read from the local database and kept in step with server sync.
 * Each resume reloads with requestFromServer set, and postLoadResult asks for sync 101 when that
 * flag is true. Each load also fetches user info on a background thread, and each onItemsLoaded
 * sends a share-condition request. A pull-down requests sync 100, and a broadcast receiver, live
 * from onCreate to onDestroy, listens for sync refresh and finish events. Paging reads 15 rows at
 * a time from the current end of the list.
 */
package com.bralatro.wxnote.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralatro.wxnote.R;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.net.HttpUtils;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

import java.util.ArrayList;

/**
 *
 * Index界面
 */

public class WXHomepageFragment extends WXNoteBaseListFragment {
    final static String TAG = WXHomepageFragment.class.getSimpleName();

    private static final int INITIAL_SYNC_CODE = 1;

    ImageView headerImage;

    View headerContainer;

    private BroadcastReceiver syncReceiver = new HomepageSyncReceiver(this);

    long lastTimestamp = -1;

    boolean pullingDown = false;

    Handler handler = new HomepageMessageHandler(this);

    @Override
    public String getTitle() {
        return null;
    }

    private void registerSyncReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("YOUXU_BROADCAST_SYNC_TASK_REFRESH_UI");
        filter.addAction("YOUXU_BROADCAST_SYNC_TASK_FINISH");
        filter.addAction("YOUXU_BROADCAST_SYNC_ATTACHMENT_FINISH");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. The receiver must be
        // unregistered exactly once, in onDestroy, because unregistering a receiver that is not
        // registered throws.
        activity.registerReceiver(syncReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterSyncReceiver() {
        activity.unregisterReceiver(syncReceiver);
    }

    private void loadUserInfo() {
        new Thread(new LoadUserInfoRunnable(this)).start();
    }

    final void requestShareCondition() {
        String userId = AppUtils.getPreferenceString("user_id");
        String token = AppUtils.getPreferenceString("token");

        // The shared flag is read under a key built from the stored condition value, so condition
        // "x" reads key_pref_shared_condition_x; it defaults to "0" when unset.
        String shareCondition = AppUtils.getPreferenceString("key_pref_shared_condition_"
                + AppUtils.getPreferenceString("condition"), "0");
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("token", token);
        params.put("shared", shareCondition);

        // The request is asynchronous, and HomepageContentParser handles the reply.
        HomepageContentParser contentParser = new HomepageContentParser(this, true, activity);
        HttpUtils.getAsync(activity, "share/condition", params, null, contentParser);
    }

    @Override
    protected ArrayList loadItems() {
        DaoManager daoManager = new DaoManager();
        TaskDataRepository repository = new TaskDataRepository(daoManager);
        int offset = 0;
        int limit = 15;
        
        int curSize = items.size();
        // A reload fetches at least as many rows as are shown, so pages added by loadMoreItems are
        // kept. With 40 items on screen the query asks for 40 rows from offset 0; with 8 it asks
        // for 15.
        if(curSize > limit) {
        	limit = curSize;
        }

        ArrayList list = repository.getPendingTasks(limit, offset);
        // Each call opens its own DaoManager and closes it after the query, so no database handle
        // is held between loads.
        daoManager.closeDatabase();

        if (list != null && list.size() > 0) {
            TaskEntry latest = (TaskEntry)list.get(0);
            // The first entry's update time is stored in lastTimestamp. Entries are read only when
            // the list is non-empty, and a null list is returned as is.
            lastTimestamp = latest.task.getUpdatedAt().getTime();
        }
        return list;
    }

    @Override
    protected void onItemsLoaded(ArrayList result) {
        super.onItemsLoaded(result);

        requestShareCondition();
    }

    @Override
    protected void postLoadResult(ArrayList result, boolean requestFromServer) {
        super.postLoadResult(result, requestFromServer);
        Logger.d(TAG, "postLoadResult(): mIsRequestDataFromServer is " + requestFromServer);

        if(requestFromServer) {
            // Sync 101 follows only those loads that asked for server data.
            SyncController.getInstance().requestSync(new int[]{101});
        }
    }

    @Override
    protected ArrayList loadMoreItems() {
        DaoManager daoManager = new DaoManager();
        TaskDataRepository repository = new TaskDataRepository(daoManager);
        // The offset is the current item count, so with 30 items shown the next page covers rows
        // 30 to 44.
        int offset = items.size();
        int limit = 15;

        ArrayList list = repository.getPendingTasks(limit, offset);
        Logger.d(TAG, "pullUpData: %d", list == null ? 0 : list.size());
        daoManager.closeDatabase();

        return list;
    }

    @Override
    protected void onPullDownTriggered() {
        pullingDown = true;
        // Pull-down on the list stays disabled after this call until the base class's
        // onItemsLoaded turns it back on.
        SyncController.getInstance().requestSync(new int[]{100});
    }

    @Override
    protected void loadData(boolean requestFromServer) {
        super.loadData(requestFromServer);

        loadUserInfo();
    }

    @Override
    protected boolean isLeftButtonVisible() {
        return false;
    }

    @Override
    protected boolean isRightButtonHidden() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerSyncReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultView = super.onCreateView(inflater, container, savedInstanceState);

        // These header views are looked up in the activity, not in the fragment's view, so a
        // layout without these ids leaves the fields null.
        headerImage = (ImageView)activity.findViewById(R.id.index_background_image);
        headerContainer = activity.findViewById(R.id.index_header_layout);

        return resultView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterSyncReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume also refetches user info, through the loadData override above.
        loadData(true);

    }
}
