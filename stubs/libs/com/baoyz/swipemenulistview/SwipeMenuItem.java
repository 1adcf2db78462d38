// Stand-in for the swipe-menu list library's SwipeMenuItem: written from this app's calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: width in px, a background from a colour (or drawable) resource, an
 * icon and/or a title.
 */
public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private Drawable icon;
    private String title;
    private int titleSize;
    private int titleColor;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** resId is a colour (or drawable) resource. */
    public void setBackground(int resId) {
        background = context.getDrawable(resId);
    }

    public void setIcon(int resId) {
        icon = context.getDrawable(resId);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Size in sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    Drawable getBackground() {
        return background;
    }

    Drawable getIcon() {
        return icon;
    }

    String getTitle() {
        return title;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getTitleColor() {
        return titleColor;
    }

    int getWidth() {
        return width;
    }
}
