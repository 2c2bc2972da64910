/*
 * One-shot layout listener. Once layout has run, it copies the measured height of the
 * RefreshListView header into headerHeight, then unregisters so later layouts leave the value
 * alone.
 */
package com.bralatro.youxu.ui;

import android.view.ViewTreeObserver;

class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RefreshListView listView;

    HeightLayoutListener(RefreshListView listView) {
        this.listView = listView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.headerView.getHeight();
        listView.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
    }

}
