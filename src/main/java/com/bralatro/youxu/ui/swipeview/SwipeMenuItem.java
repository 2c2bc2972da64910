package com.bralatro.youxu.ui.swipeview;

/**
 * One button of a row's swipe menu.
 */
public class SwipeMenuItem {
    /**
     * index is the value handed to the click listener; SwipeMenuListView uses 2 to 5. The item is
     * immutable.
     */
    private final int index;
    private final int titleResId;
    private final int backgroundResId;

    public SwipeMenuItem(int index, int titleResId, int backgroundResId) {
        this.index = index;
        this.titleResId = titleResId;
        this.backgroundResId = backgroundResId;
    }

    public int getIndex() {
        return index;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }
}
