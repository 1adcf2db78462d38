/*
 * Sets up a three-page ViewPager of works fragments and keeps three tab texts in step with it in
 * both directions. A tab click moves the pager with setCurrentItem, and the pager's onPageSelected
 * recolours the tabs through selectTab. Index i must mean the same page in the tabs array, in list
 * and in the onClick cases. If a page is added or reordered, all three must change together.
 */
package com.bm.personaltailor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bm.personaltailor.R;
import com.bm.personaltailor.adapter.OrderPageAdapter;
import com.bm.personaltailor.fragment.ProductionPhoneCaseFragment;
import com.bm.personaltailor.fragment.ProductionPictureFragment;
import com.bm.personaltailor.fragment.ProductionTShirtFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品: the saved works by type, one page each (15 phone case, 16 T-shirt, 17 album). A tab
 * text switches to its page; the page shown is marked in the tabs.
 */
public class MyProductionActivity extends FragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    private ViewPager vp_production;
    private TextView[] tabs;
    /**
     * The fragments in page order; OrderPageAdapter serves getItem(position) straight from this
     * list.
     */
    private List<Fragment> list = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_production);

        findViewById(R.id.tv_left).setOnClickListener(this);
        tabs = new TextView[]{
                (TextView) findViewById(R.id.tv_production_phone_case),
                (TextView) findViewById(R.id.tv_production_t_shirt),
                (TextView) findViewById(R.id.tv_production_picture)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        // Each fragment gets the works type of its page as a string, matching the order of the
        // tabs.
        list.add(new ProductionPhoneCaseFragment("15"));
        list.add(new ProductionTShirtFragment("16"));
        list.add(new ProductionPictureFragment("17"));
        vp_production = (ViewPager) findViewById(R.id.vp_production);
        vp_production.setAdapter(new OrderPageAdapter(getSupportFragmentManager(), list));
        // Page changes from swiping and from setCurrentItem both reach onPageSelected, so tab
        // colours follow either way.
        vp_production.setOnPageChangeListener(this);
        // The initial page does not fire onPageSelected, so the first tab is marked here by hand.
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_production_phone_case:
                vp_production.setCurrentItem(0);
                break;
            case R.id.tv_production_t_shirt:
                vp_production.setCurrentItem(1);
                break;
            case R.id.tv_production_picture:
                vp_production.setCurrentItem(2);
                break;
        }
    }

    /**
     * Colours only the tab at position orange and the rest gray. For example, position 2 marks the
     * album tab and greys the phone case and T-shirt tabs.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position
                    ? getResources().getColor(R.color.color_bg_orange) : Color.GRAY);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    /**
     * Scrolling callbacks are required by the interface; only onPageSelected acts.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
