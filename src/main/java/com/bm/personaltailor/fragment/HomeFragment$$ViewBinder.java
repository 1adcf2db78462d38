/*
 * Binds HomeFragment's ten @Bind fields. bind looks up each view id in the given source and
 * assigns the view, already cast, to the matching field. unbind sets those same ten fields back to
 * null. HomeFragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, and each pass goes through this pair.
 */
package com.bm.personaltailor.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.personaltailor.R;
import com.bm.personaltailor.view.ImageCycleView;
import com.bm.personaltailor.view.MyGridView;
import com.bm.personaltailor.view.MyScrollView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that HomeFragment.onCreateView inflates or keeps. findRequiredView fails
   * with the quoted field description when an id is missing from that layout. castView converts
   * each view to its field's declared type, so a view of the wrong class also fails here, before
   * the fragment uses any field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_home_viewPager_points, "field 'idHomeViewPagerPoints'");
    target.idHomeViewPagerPoints = finder.castView(view, R.id.id_home_viewPager_points, "field 'idHomeViewPagerPoints'");
    view = finder.findRequiredView(source, R.id.id_home_phonecase, "field 'idHomePhonecase'");
    target.idHomePhonecase = finder.castView(view, R.id.id_home_phonecase, "field 'idHomePhonecase'");
    view = finder.findRequiredView(source, R.id.id_home_india_shirt, "field 'idHomeIndiaShirt'");
    target.idHomeIndiaShirt = finder.castView(view, R.id.id_home_india_shirt, "field 'idHomeIndiaShirt'");
    view = finder.findRequiredView(source, R.id.id_home_printed_album, "field 'idHomePrintedAlbum'");
    target.idHomePrintedAlbum = finder.castView(view, R.id.id_home_printed_album, "field 'idHomePrintedAlbum'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.iv_backtop, "field 'iv_backtop'");
    target.iv_backtop = finder.castView(view, R.id.iv_backtop, "field 'iv_backtop'");
    view = finder.findRequiredView(source, R.id.sv_home, "field 'sv_home'");
    target.sv_home = finder.castView(view, R.id.sv_home, "field 'sv_home'");
    view = finder.findRequiredView(source, R.id.ic_banner, "field 'icBanner'");
    target.icBanner = finder.castView(view, R.id.ic_banner, "field 'icBanner'");
    view = finder.findRequiredView(source, R.id.gv_good, "field 'gvGood'");
    target.gvGood = finder.castView(view, R.id.gv_good, "field 'gvGood'");
    view = finder.findRequiredView(source, R.id.id_home_viewPager, "field 'idHomeViewPager'");
    target.idHomeViewPager = finder.castView(view, R.id.id_home_viewPager, "field 'idHomeViewPager'");
  }

  /**
   * Nulls exactly the fields bind sets, so the fragment holds no view references between
   * onDestroyView and the next bind of its kept root.
   */
  @Override public void unbind(T target) {
    target.idHomeViewPagerPoints = null;
    target.idHomePhonecase = null;
    target.idHomeIndiaShirt = null;
    target.idHomePrintedAlbum = null;
    target.tv_more = null;
    target.iv_backtop = null;
    target.sv_home = null;
    target.icBanner = null;
    target.gvGood = null;
    target.idHomeViewPager = null;
  }
}
