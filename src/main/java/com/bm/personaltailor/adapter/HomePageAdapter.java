package com.bm.personaltailor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the home goods areas: one fragment per page, taken from the given list.
 */
public class HomePageAdapter extends OrderPageAdapter {

    public HomePageAdapter(FragmentManager fm, List<Fragment> datas) {
        super(fm, datas);
    }
}
