package com.bralatro.wxnote.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.youxu.database.model.TagItem;

import java.util.ArrayList;

/**
 * The names of the tags on the tag page.
 */
class TagNameAdapter extends BaseAdapter {
    private final Activity activity;
    private ArrayList<TagItem> tags = new ArrayList<TagItem>();

    TagNameAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself, not a copy, so a later addTag also grows the caller's list.
     */
    void setTags(ArrayList<TagItem> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    void addTag(TagItem tag) {
        tags.add(tag);
        notifyDataSetChanged();
    }

    /**
     * Leaves the list alone and only redraws, so the tag must be an object the list already holds.
     */
    void updateTag(TagItem tag) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row; the title is set every time so no stale name stays on it.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.items, parent, false);
        ((TextView) view.findViewById(R.id.item_title)).setText(tags.get(position).getName());
        return view;
    }
}
