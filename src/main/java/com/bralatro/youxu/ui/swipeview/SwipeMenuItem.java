package com.bralatro.youxu.ui.swipeview;

/**
 * One button of a row's swipe menu.
 */
public class SwipeMenuItem {
    private final int index;
    private final int titleResId;

    public SwipeMenuItem(int index, int titleResId) {
        this.index = index;
        this.titleResId = titleResId;
    }

    public int getIndex() {
        return index;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
