package com.bralatro.youxu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.wxnote.image.DisplayImageHelper;
import com.bralatro.wxnote.image.DisplayStyle;
import com.bralatro.youxu.R;
import com.bralatro.youxu.database.model.ShareItem;
import com.bralatro.youxu.database.model.TaskEntry;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of notes: title, time, the first image and the first link.
 */
public class TaskListAdapter extends BaseAdapter {
    private final Activity activity;
    private ArrayList items = new ArrayList();

    public TaskListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself, and removeItem removes from that same list.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Drops the list without notifying the view.
     */
    public void release() {
        items = new ArrayList();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.layout_listview_item, parent, false);
        TaskEntry entry = (TaskEntry) items.get(position);
        String title = entry.task.getTitle();
        // When the task has no title, the body's title is used, if there is a body.
        if (title == null && entry.hasBody()) {
            title = entry.body.getTitle();
        }
        ((TextView) view.findViewById(R.id.id_tv_listview_item_title)).setText(title);
        // Calendar notes show their start time, other notes their last update, so that date has to
        // be set for the note's kind.
        long time = entry.isCalendar() ? entry.task.getStartTime().getTime() : entry.task.getUpdatedAt().getTime();
        ((TextView) view.findViewById(R.id.id_tv_listview_item_time)).setText(AppUtils.formatDate(time, 12));
        List images = entry.getImages();
        ImageView imageView = (ImageView) view.findViewById(R.id.id_iv_listview_item_image);
        // Visibility is set on every call because rows are recycled; a reused row must not keep
        // the previous note's image.
        imageView.setVisibility(images != null && images.size() > 0 ? View.VISIBLE : View.GONE);
        if (images != null && images.size() > 0) {
            // Only the first image is shown, as a thumbnail 64 dp converted to pixels.
            DisplayImageHelper.getInstance().displayThumbnail(imageView, ((ShareItem) images.get(0)).getLink().getDownloadUrl(),
                    AppContext.dipToPx(64), DisplayStyle.OPTIONS_LIST);
        }
        List links = entry.getLinks();
        TextView linkView = (TextView) view.findViewById(R.id.id_tv_listview_item_link);
        // Same recycling rule as the image: only the first link's title is shown, and the view is
        // hidden when there are no links.
        linkView.setVisibility(links != null && links.size() > 0 ? View.VISIBLE : View.GONE);
        if (links != null && links.size() > 0) {
            linkView.setText(((ShareItem) links.get(0)).getLink().getTitle());
        }
        return view;
    }
}
