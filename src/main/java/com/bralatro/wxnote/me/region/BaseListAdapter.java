/*
 * Backs a list of NamedItem rows that all use the items layout. Subclasses decide how setItems
 * fills the items list and whether rows show a divider, while getView inflates new rows and reuses
 * recycled ones. Every element placed in items must be a NamedItem, because getView casts to it to
 * read the name.
 */
package com.bralatro.wxnote.me.region;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.me.region.model.NamedItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
    protected ArrayList items;

    /**
     * Read for every row that is bound; a subclass overrides it to change the divider for the
     * whole list.
     */
    public int getDividerVisibility() {
        return View.VISIBLE;
    }

    private LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        items = new ArrayList();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public abstract void setItems(List mItems);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever setItems reorders or replaces the
        // contents.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view carries its ViewHolder in its tag, so findViewById runs only when a row
        // is first inflated.
        if (null == convertView) {
            holder = new ViewHolder(this);
            // Passing the parent with attachToRoot false keeps the layout's parameters without
            // adding the view, which the list does itself.
            convertView = inflater.inflate(R.layout.items, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(((NamedItem) items.get(i)).getName());
        holder.divider.setVisibility(getDividerVisibility());
        return convertView;
    }
}
