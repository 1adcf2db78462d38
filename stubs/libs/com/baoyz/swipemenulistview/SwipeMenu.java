// Stand-in for the swipe-menu list library's SwipeMenu: written from this app's calls.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items behind one row, for rows of one adapter view type.
 */
public class SwipeMenu {
    private final Context context;
    private final int viewType;
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    /** The adapter's getItemViewType of the row. */
    public int getViewType() {
        return viewType;
    }

    Context getContext() {
        return context;
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
