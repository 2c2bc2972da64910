/*
 * Base for swipeable, pull-to-refresh task lists. Subclasses supply the first page, further pages,
 * and what a pull-down starts. The list view reports its gestures through onIndexSelected.
 * loadData starts ReloadListTask and the load-more gesture starts LoadListDataTask. postLoadResult
 * and onItemsLoaded copy results into items and the adapter. items is the shared backing list:
 * clicks and swipe-menu actions index into it, and onDestroy empties it after releasing the
 * adapter.
 */
package com.bralatro.wxnote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bralatro.wxnote.R;
import com.bralatro.youxu.adapter.TaskListAdapter;
import com.bralatro.youxu.analytics.Analytics;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.task.StatusType;
import com.bralatro.youxu.database.task.TaskDataRepository;
import com.bralatro.youxu.database.task.TaskType;
import com.bralatro.youxu.sync.util.Utils;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.tag.TagCreateDialog;
import com.bralatro.youxu.ui.ConfirmDialog;
import com.bralatro.youxu.ui.OnIndexSelectedListener;
import com.bralatro.youxu.ui.swipeview.OnMenuItemClickListener;
import com.bralatro.youxu.ui.swipeview.SwipeMenu;
import com.bralatro.youxu.ui.swipeview.SwipeMenuItem;
import com.bralatro.youxu.ui.swipeview.SwipeMenuListView;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;
import com.bralatro.youxu.util.ToastUtils;

import java.util.ArrayList;

public abstract class WXNoteBaseListFragment extends WXNoteBaseFragment implements
        AdapterView.OnItemClickListener, OnIndexSelectedListener,
        OnMenuItemClickListener {
    protected ArrayList items = new ArrayList();

    protected SwipeMenuListView listView;

    TaskListAdapter adapter;

    final static int SCROLL_THRESHOLD = 300;

    protected abstract ArrayList loadItems();

    protected abstract ArrayList loadMoreItems();

    protected abstract void onPullDownTriggered();

    private void removeItem(SwipeMenu menu, int position, boolean syncLater) {
        // When syncLater is set, a toast tells the user the change is cached. Either way, the row
        // leaves the adapter at once and sync 1 is requested.
        if(syncLater) {
            ToastUtils.show(activity, R.string.status_caching_change);
        }

        adapter.removeItem(position);
        SyncController.getInstance().requestSync(new int[]{1});
    }

    private void setupScrollListener() {
        listView.setOnScrollListener(new ListScrollListener(this));
    }

    @Override
    public void onIndexSelected(int index) {
        // Index 1 starts a refresh. With no network the refresh indicator stops at once; otherwise
        // the subclass's pull-down runs and further pull-downs stay disabled until onItemsLoaded
        // re-enables them.
        if (index == 1) {
            if (!Utils.isNetworkAvailable(AppContext.getContext())) {
                listView.stopRefresh();
            } else {
                onPullDownTriggered();
                listView.setPullDownEnabled(false);
            }
        } else if (index == 2) {
            // Index 2 loads more items, and swiping is turned off before LoadListDataTask starts.
            listView.setSwipeEnabled(false);
            new LoadListDataTask(this).execute(new Void[0]);
        }
    }

    protected void onItemsLoaded(ArrayList result) {
        // The adapter is refreshed from items only when result has entries. Stopping the refresh
        // and re-enabling pull-down happen on every call, even for a null or empty result.
        if(result != null && result.size() > 0) {
            adapter.setItems(items);
        }
        listView.stopRefresh();
        listView.setPullDownEnabled(true);
    }

    protected void postLoadResult(ArrayList result, boolean requestFromServer) {
        Logger.d(TAG, "postLoadResult(): result is " + result);
        // items is emptied first, so a null or empty result leaves the adapter showing no rows. A
        // non-empty result replaces the list object itself.
        if(items != null) {
            items.clear();
        }
        if (result != null && result.size() > 0) {
            Logger.d(TAG, "postLoadResult(): result size is " + result.size() + ", mTaskList size is " + items.size());
            items = result;
        }
        adapter.setItems(items);
    }

    protected void loadData(boolean requestFromServer) {
        new ReloadListTask(this, requestFromServer).execute();
    }

    @Override
    public boolean onMenuItemClick(SwipeMenu menu, int position, SwipeMenuItem item, int index) {
        TaskEntry task = (TaskEntry)items.get(position);
        // Each call opens its own DaoManager, which the finally block closes even when a dialog or
        // repository call throws or the index matches no case.
        DaoManager dbManager = new DaoManager();

        try {
            switch (index) {
                // Index 2 opens the arrange dialog, 3 turns the task into a document, 4 opens the
                // tag dialog, and 5 marks the task deleted. Only 3 and 5 drop the row, and only 3
                // shows the caching toast.
                case 2:
                    Analytics.trackEvent(activity, "ACTION_CALENDAR_CLICK");
                    ConfirmDialog.showArrangeDialog(activity, task, new RefreshListener(this), true);
                    break;
                case 3:
                    Analytics.trackEvent(activity, "ACTION_DOCUMENT_CLICK");
                    new TaskDataRepository(dbManager).setType(task, TaskType.TASK_TYPE_DOCUMENT);
                    removeItem(menu, position, true);
                    break;
                case 4:
                    Analytics.trackEvent(activity, "ACTION_TAG_CLICK");
                    new TagCreateDialog(activity, task, new ListRefreshListener(WXNoteBaseListFragment.this)).show();
                    break;
                case 5:
                    Analytics.trackEvent(activity, "ACTION_DELETE_CLICK");
                    new TaskDataRepository(dbManager).setStatus(task, StatusType.STATUS_TYPE_DELETE);
                    removeItem(menu, position, false);
                    break;
            }
        } finally {
            dbManager.closeDatabase();
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_list, null);

        Analytics.trackPageStart(getClass().getSimpleName());

        adapter = new TaskListAdapter(activity);
        listView = (SwipeMenuListView)view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setPullDownEnabled(true);
        // Subclasses can turn off swipe menus by overriding isSwipeEnabled.
        listView.setSwipeEnabled(isSwipeEnabled());
        listView.setOnIndexSelectedListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnMenuItemClickListener(this);

        setupScrollListener();

        return view;
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Analytics.trackPageEnd(getClass().getSimpleName());

        // adapter is created in onCreateView, so this assumes the view was created before the
        // fragment is destroyed.
        adapter.release();
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    	// List positions are one higher than item indices, so position 3 opens items[2]. Position
    	// 0 and positions past the last item are ignored.
    	int adjustedIdx = position - 1;
        if(adjustedIdx < 0 || items == null || items.size() <= 0 || adjustedIdx >= items.size()) {
            return;
        }

        TaskEntry task = (TaskEntry)items.get(adjustedIdx);
        boolean hasText = task.hasBody();
        boolean hasImage = task.hasImages();
        boolean hasLink = task.hasLinks();

        // Body text, both images and links, or more than one link open the details fragment keyed
        // by task id. Otherwise, images alone open the image viewer at the first image, and a lone
        // link opens that link. For example, a task with no body, no images and one link goes to
        // openLinkFromList, while a task with none of these does nothing.
        if (hasText || (hasImage && hasLink) || (hasLink && task.getLinks() != null && task.getLinks().size() > 1)) {
            // 打开笔记详情Fragment
            Bundle bundle = new Bundle();
            bundle.putLong("extra_record_guid", task.task.getId());
            WXNoteDetailsFragment fragment = (WXNoteDetailsFragment)WXNoteDetailsFragment.instantiate(
                    activity, WXNoteDetailsFragment.class.getName(), bundle);
            AppUtils.replaceFragment(getFragmentManager(), fragment, R.id.id_fragment_placeholder, true);
        } else {
            if (hasImage && !hasLink) {
                AppUtils.openImageViewer(activity, task.getImages(), 0);
            } else if (hasLink && !hasImage) {
                AppUtils.openLinkFromList(activity, task.getLinks(), 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
