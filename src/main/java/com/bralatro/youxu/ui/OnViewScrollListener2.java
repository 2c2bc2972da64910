package com.bralatro.youxu.ui;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener like OnViewScrollListener; its distinct onViewChanged2 name lets one class
 * implement both.
 */
public interface OnViewScrollListener2 extends AbsListView.OnScrollListener {

    void onViewChanged2(View view);
}
