package com.bralatro.youxu.ui;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener for lists that also receives onViewChanged with a View.
 */
public interface OnViewScrollListener extends AbsListView.OnScrollListener {

    void onViewChanged(View view);
}
