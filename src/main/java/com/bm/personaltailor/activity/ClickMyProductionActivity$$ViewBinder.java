/*
 * Binds the seven views of the production detail screen into the matching fields of a
 * ClickMyProductionActivity. These are the title-bar views, the image pager, the buy-now text and
 * the dot container. bind finds each view by id as a required view and casts it to its field's
 * type; unbind nulls the same seven fields.
 */
package com.bm.personaltailor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;

public class ClickMyProductionActivity$$ViewBinder<T extends ClickMyProductionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each id names the target field in any error from the finder.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.id_production_viewPager, "field 'idProductionViewPager'");
    target.idProductionViewPager = finder.castView(view, R.id.id_production_viewPager, "field 'idProductionViewPager'");
    view = finder.findRequiredView(source, R.id.click_production_buy_now, "field 'clickProductionBuyNow'");
    target.clickProductionBuyNow = finder.castView(view, R.id.click_production_buy_now, "field 'clickProductionBuyNow'");
    view = finder.findRequiredView(source, R.id.ll_points, "field 'llPoints'");
    target.llPoints = finder.castView(view, R.id.ll_points, "field 'llPoints'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the views can be released along with the layout.
    target.ivLeft = null;
    target.tvLeft = null;
    target.title = null;
    target.ivRight = null;
    target.idProductionViewPager = null;
    target.clickProductionBuyNow = null;
    target.llPoints = null;
  }
}
