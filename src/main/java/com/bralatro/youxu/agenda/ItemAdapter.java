/*
 * Backs a list of delay choices with TaskDelayManager's delayLabels array. A null array gives an
 * empty list, and the row at the owner's selectedIndex is shown disabled.
 */
package com.bralatro.youxu.agenda;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class ItemAdapter extends BaseAdapter {
    public ItemAdapter(final TaskDelayManager owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.delayLabels == null ? 0 : owner.delayLabels.length;
    }

    @Override
    public Object getItem(final int position) {
        // The position is the item id, and the label string is the item.
        return owner.delayLabels == null ? null : owner.delayLabels[position];
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        TextView v;
        // Reuses a recycled row when the list passes one, and otherwise asks the owner to create a
        // TextView, so recycled views must be TextViews.
        if (convertView == null) {
            v = owner.createItemView();
        } else {
            v = (TextView) convertView;
        }
        v.setTextColor(Color.BLACK);
        v.setText(owner.delayLabels[position]);
        // Disabling the selected row means the current choice cannot be picked again.
        v.setEnabled(owner.selectedIndex != position);
        return v;
    }

    final TaskDelayManager owner;
};
