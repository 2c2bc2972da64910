package com.bralatro.youxu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.youxu.R;

/**
 * A list with a pull-down header (refresh: index 1) and a load-more footer (index 2).
 */
public class RefreshListView extends ListView {
    /**
     * Stays 0 until measured. onTouchEvent uses at least 1.
     */
    int headerHeight;
    View headerView;
    private View footerView;
    private TextView headerHint;
    private TextView footerHint;
    private OnIndexSelectedListener indexSelectedListener;
    private boolean pullDownEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * -1 means no press is tracked, so an ACTION_UP without an ACTION_DOWN never refreshes.
     */
    private float downY = -1;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.refresh_header_view, this, false);
        headerHint = (TextView) headerView.findViewById(R.id.refresh_header_hint_textview);
        footerView = inflater.inflate(R.layout.refresh_footer_view, this, false);
        footerHint = (TextView) footerView.findViewById(R.id.refresh_footer_hint_textview);
        footerView.setOnClickListener(new RefreshClickListener(this));
        // Header and footer are added before any adapter is set, and neither is selectable.
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
        getViewTreeObserver().addOnGlobalLayoutListener(new HeightLayoutListener(this));
    }

    public void setOnIndexSelectedListener(OnIndexSelectedListener listener) {
        indexSelectedListener = listener;
    }

    public void setPullDownEnabled(boolean enabled) {
        pullDownEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** index 1: refresh, index 2: load more */
    void pull(int index) {
        // A disabled direction or a missing listener changes no hint and fires nothing.
        if ((index == 1 && !pullDownEnabled) || (index == 2 && !loadMoreEnabled) || indexSelectedListener == null) {
            return;
        }
        (index == 1 ? headerHint : footerHint).setText(R.string.refresh_loading);
        // The hint is set first, so a listener that calls stopRefresh or stopLoadMore at once
        // restores it.
        indexSelectedListener.onIndexSelected(index);
    }

    public void stopRefresh() {
        headerHint.setText(R.string.refresh_pull_hint);
    }

    public void stopLoadMore() {
        footerHint.setText(R.string.refresh_more_hint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: with headerHeight 60, a drag of more than 120 px down while the first
                // row shows triggers a refresh. Before measurement, 2 px is enough.
                if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() - downY > Math.max(headerHeight, 1) * 2) {
                    pull(1);
                }
                downY = -1;
                break;
        }
        // Every event still reaches ListView, so scrolling works as usual.
        return super.onTouchEvent(ev);
    }
}
