package com.bralatro.youxu.ui.swipeview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons shown when a row is swiped.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
