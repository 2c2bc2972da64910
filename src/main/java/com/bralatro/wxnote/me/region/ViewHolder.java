/*
 * Caches the title and divider views of one list row so that BaseListAdapter.getView can rebind a
 * recycled row without looking them up again.
 */
package com.bralatro.wxnote.me.region;

import android.view.View;
import android.widget.TextView;

class ViewHolder {
    final BaseListAdapter adapter;
    View divider;
    TextView title;

    ViewHolder(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

}
