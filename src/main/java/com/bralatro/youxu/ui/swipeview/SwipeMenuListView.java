package com.bralatro.youxu.ui.swipeview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bralatro.youxu.R;
import com.bralatro.youxu.ui.RefreshListView;

/**
 * A refresh list whose rows open a menu when swiped to the left: calendar (2), document (3),
 * tag (4) and delete (5).
 */
public class SwipeMenuListView extends RefreshListView {
    private final SwipeMenu menu = new SwipeMenu();
    private OnMenuItemClickListener menuItemClickListener;
    private boolean swipeEnabled = true;
    /**
     * -1 means no row is open. Positions are adapter positions, without the header.
     */
    private int openPosition = -1;
    private float downX;
    private float downY;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu.addMenuItem(new SwipeMenuItem(2, R.string.swipe_menu_calendar, R.drawable.color_swipe_arrange_bg));
        menu.addMenuItem(new SwipeMenuItem(3, R.string.swipe_menu_document, R.drawable.color_swipe_document_bg));
        menu.addMenuItem(new SwipeMenuItem(4, R.string.swipe_menu_tag, R.drawable.color_swipe_tag_bg));
        menu.addMenuItem(new SwipeMenuItem(5, R.string.swipe_menu_delete, R.drawable.color_swipe_delete_bg));
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            openMenu(-1);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** opens the menu of the row at this position of the adapter, -1 closes it */
    void openMenu(int position) {
        openPosition = position;
        ListAdapter adapter = getAdapter();
        if (adapter != null) {
            // invalidateViews rebuilds the rows, so the open row gains its buttons and the others
            // lose theirs.
            invalidateViews();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && swipeEnabled) {
            float dx = ev.getX() - downX;
            // Example: on a 400 px wide list, the swipe must move more than 100 px sideways and
            // more sideways than vertically.
            if (Math.abs(dx) > getWidth() / 4 && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                // A press on the header gives -1, and on no row -2. Neither matches a row, so the
                // swipe opens nothing.
                int position = pointToPosition((int) downX, (int) downY) - getHeaderViewsCount();
                // A left swipe opens the row's menu. A right swipe closes any open menu.
                openMenu(dx < 0 ? position : -1);
                // The lift becomes a cancel, so ListView does not also take it as a click, and
                // RefreshListView sees no ACTION_UP to refresh on.
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(ev);
    }

    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter wrapped;

        MenuAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public int getCount() {
            return wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the wrapped adapter, so its notifyDataSetChanged refreshes this
            // list.
            wrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            wrapped.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is built on each call and convertView is never reused. The wrapped view
            // fills the width left beside the buttons.
            LinearLayout row = new LinearLayout(getContext());
            row.addView(wrapped.getView(position, null, row), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (position == openPosition) {
                for (final SwipeMenuItem item : menu.getMenuItems()) {
                    TextView button = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.swipe_menu_item, row, false);
                    button.setText(item.getTitleResId());
                    button.setBackgroundResource(item.getBackgroundResId());
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The menu is closed before the listener runs. position is the one
                            // bound when the row was built.
                            openMenu(-1);
                            if (menuItemClickListener != null) {
                                menuItemClickListener.onMenuItemClick(menu, position, item, item.getIndex());
                            }
                        }
                    });
                    row.addView(button);
                }
            }
            return row;
        }
    }
}
