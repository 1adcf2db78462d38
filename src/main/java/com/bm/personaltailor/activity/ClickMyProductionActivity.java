/*
 * Shows a swipeable pager of images with a row of dots beneath it; the one disabled dot marks the
 * current page. setPageDate builds one ImageView per entry of imgs and hands the list to the
 * adapter. initPoints adds one dot per entry, tagged with its index. onPageSelected compares each
 * dot's tag with the new position. Because imgs drives both loops, pages and dots stay equal in
 * number.
 */
package com.bm.personaltailor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.adapter.ClickProductionPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClickMyProductionActivity extends Activity implements View.OnClickListener,ViewPager.OnPageChangeListener {

	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.id_production_viewPager)
	ViewPager idProductionViewPager;
	@Bind(R.id.click_production_buy_now)
	TextView clickProductionBuyNow;
	@Bind(R.id.ll_points)
	LinearLayout llPoints;

	/**
	 * Its length sets how many pages and dots are created; here all three entries use the same
	 * image.
	 */
	private int[] imgs = {R.mipmap.collect_right,R.mipmap.collect_right,R.mipmap.collect_right};
	private List<ImageView> list = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.click_production_page);
		ButterKnife.bind(this);
		title.setText(this.getResources().getText(R.string.click_production_page_title));
		
		ivLeft.setOnClickListener(this);
		
		// Runs before initPoints; the page listener is attached only after both are built.
		setPageDate();
		initPoints();
		setOnclickEvent();
	}
	
	public void setOnclickEvent(){
		idProductionViewPager.setOnPageChangeListener(this);
	}

	private void initPoints(){
		for (int x = 0; x < imgs.length; x++){
			View view = new View(this);
			// The tag stores the page index that onPageSelected reads back.
			view.setTag(x);
			view.setBackgroundResource(R.drawable.click_production_color_seletor);
			// LayoutParams sizes are in pixels: each dot is 20×20 with a 20-pixel gap on its
			// right.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
			params.rightMargin = 20;
			llPoints.addView(view, params);
		}

		// The pager starts on page 0, so the first dot starts disabled; this assumes imgs has at
		// least one entry.
		View childAt = llPoints.getChildAt(0);
		childAt.setEnabled(false);

	}
	
	public void setPageDate(){
		for (int x = 0; x < imgs.length; x++){
			ImageView img = new ImageView(this);
			img.setTag(x);
			img.setImageResource(imgs[x]);			
			list.add(img);
		}

		ClickProductionPageAdapter adapter =  new ClickProductionPageAdapter(this, list);
		idProductionViewPager.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Left empty because only page selection matters here.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		int count = llPoints.getChildCount();
		for (int x = 0; x < count; x++){
			View view = llPoints.getChildAt(x);
			// Selecting position 2 enables dots 0 and 1 and disables dot 2, so exactly one dot
			// stays disabled.
			int index = (int) view.getTag();
			if (index!=position){
				view.setEnabled(true);
			} else {
				view.setEnabled(false);
			}
		}
	}

	/**
	 * Left empty because the interface requires it but scroll state is not used.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
