/*
 * Serves a fixed list of ImageViews as ViewPager pages. instantiateItem attaches the view at a
 * position and returns that same view as the page key. isViewFromObject matches by identity, and
 * destroyItem detaches the view again.
 */
package com.bm.personaltailor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of ready-made ImageViews: each page is the view itself.
 */
public class ClickProductionPageAdapter extends PagerAdapter {
    private List<ImageView> list;

    public ClickProductionPageAdapter(Context context, List<ImageView> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = list.get(position);
        // A view can have only one parent, so a page must have been removed in destroyItem before
        // its position is instantiated again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
