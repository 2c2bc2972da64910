/*
 * Base adapter with dividers left visible. setItems clears and refills the rows, then refreshes,
 * but ignores null or empty lists, so the old rows stay shown.
 */
package com.bralatro.wxnote.me.region;

import android.content.Context;

import java.util.List;

public class PlainListAdapter extends BaseListAdapter {

    public PlainListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }
}
