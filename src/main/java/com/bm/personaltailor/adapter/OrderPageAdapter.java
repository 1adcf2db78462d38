package com.bm.personaltailor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment per page, taken from the given list (order pages, works
 * pages, T-shirt front/back).
 */
public class OrderPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> datas;

    public OrderPageAdapter(FragmentManager fm, List<Fragment> datas) {
        super(fm);
        this.datas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }
}
