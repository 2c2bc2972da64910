/*
 * Same rows as the base adapter, but with every divider set to GONE. setItems replaces the
 * contents and refreshes only for a non-empty list; null or empty input keeps the previous rows.
 */
package com.bralatro.wxnote.me.region;

import android.content.Context;
import android.view.View;

import java.util.List;

public class HiddenDividerListAdapter extends BaseListAdapter {

    public HiddenDividerListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getDividerVisibility() {
        return View.GONE;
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
