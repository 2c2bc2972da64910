package com.bralatro.youxu.ui.swipeview;

public interface OnMenuItemClickListener {

    boolean onMenuItemClick(SwipeMenu menu, int position, SwipeMenuItem item, int index);
}
