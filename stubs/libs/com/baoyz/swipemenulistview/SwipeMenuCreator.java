// Stand-in for the swipe-menu list library's SwipeMenuCreator: written from this app's calls.
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of a row; called once per row view, with the row's view type in the menu.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
