/*
 * Click handler that passes the value 2 to pull on the RefreshListView it holds; pull decides what
 * that value means.
 */
package com.bralatro.youxu.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {


    final RefreshListView listView;
    RefreshClickListener(RefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.pull(2);
    }


}
